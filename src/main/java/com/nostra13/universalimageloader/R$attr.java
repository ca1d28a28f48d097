/*
 * Lists named int ids for attributes as public static fields, with no methods and no instance
 * state. Their values lie between 0x7f010000 (adSize) and 0x7f01009d (Color). The fields are
 * ordered by name, so neighbours in the listing are often not neighbours in value.
 */
package com.nostra13.universalimageloader;

/**
 * The fields are static and not final, so each read goes to the field at run time. They cannot be
 * switch case labels, and nothing prevents code from overwriting a value.
 */
public final class R$attr {
    /**
     * Names are ordered by character code, so the capitalised Color comes before every lower-case
     * name even though its value, 0x7f01009d, is the largest in the class.
     */
    public static int Color=0x7f01009d;
    public static int actionBarDivider=0x7f010026;
    public static int actionBarItemBackground=0x7f010027;
    public static int actionBarSize=0x7f010025;
    public static int actionBarSplitStyle=0x7f010023;
    public static int actionBarStyle=0x7f010022;
    public static int actionBarTabBarStyle=0x7f01001f;
    public static int actionBarTabStyle=0x7f01001e;
    public static int actionBarTabTextStyle=0x7f010020;
    public static int actionBarWidgetTheme=0x7f010024;
    public static int actionButtonStyle=0x7f010052;
    public static int actionDropDownStyle=0x7f010051;
    public static int actionMenuTextAppearance=0x7f010028;
    public static int actionMenuTextColor=0x7f010029;
    public static int actionModeBackground=0x7f01002c;
    public static int actionModeCloseButtonStyle=0x7f01002b;
    public static int actionModeCloseDrawable=0x7f01002e;
    public static int actionModePopupWindowStyle=0x7f010030;
    public static int actionModeShareDrawable=0x7f01002f;
    public static int actionModeSplitBackground=0x7f01002d;
    public static int actionModeStyle=0x7f01002a;
    public static int actionOverflowButtonStyle=0x7f010021;
    public static int actionSpinnerItemStyle=0x7f010057;
    public static int activatedBackgroundIndicator=0x7f01005f;
    public static int activityChooserViewStyle=0x7f01005e;
    /**
     * adSize, adSizes and adUnitId take the three lowest values, 0x7f010000 to 0x7f010002. mapType
     * follows them in value at 0x7f010003, although it appears much further down the list.
     */
    public static int adSize=0x7f010000;
    public static int adSizes=0x7f010001;
    public static int adUnitId=0x7f010002;
    public static int animationDuration=0x7f010012;
    public static int aspect=0x7f010088;
    public static int background=0x7f01001a;
    public static int backgroundSplit=0x7f01001b;
    public static int backgroundStacked=0x7f010067;
    public static int behindOffset=0x7f01007d;
    public static int behindScrollScale=0x7f01007f;
    public static int behindWidth=0x7f01007e;
    public static int buttonStyleSmall=0x7f010031;
    /**
     * The five camera fields run from 0x7f010004 to 0x7f010008 in the order listed, directly after
     * mapType's value.
     */
    public static int cameraBearing=0x7f010004;
    public static int cameraTargetLat=0x7f010005;
    public static int cameraTargetLng=0x7f010006;
    public static int cameraTilt=0x7f010007;
    public static int cameraZoom=0x7f010008;
    public static int customAbsSpinnerStyle=0x7f010017;
    public static int customNavigationLayout=0x7f010068;
    public static int displayOptions=0x7f010062;
    public static int divider=0x7f01001d;
    public static int dividerVertical=0x7f010050;
    public static int dropDownHintAppearance=0x7f010060;
    public static int dropDownListViewStyle=0x7f010054;
    /**
     * dropdownListPreferredItemHeight sorts after dropDownListViewStyle because 'D' (68) has a
     * lower character code than 'd' (100). The same rule puts Color first.
     */
    public static int dropdownListPreferredItemHeight=0x7f010056;
    public static int ecoGalleryStyle=0x7f010015;
    public static int entries=0x7f010016;
    public static int expandActivityOverflowButtonDrawable=0x7f010077;
    public static int fadeDegree=0x7f010085;
    public static int fadeEnabled=0x7f010084;
    public static int gravity=0x7f010011;
    public static int headerBackground=0x7f010071;
    public static int height=0x7f01001c;
    public static int homeAsUpIndicator=0x7f010053;
    public static int homeLayout=0x7f010069;
    public static int horizontalDivider=0x7f01006f;
    public static int icon=0x7f010065;
    public static int iconifiedByDefault=0x7f010078;
    public static int indeterminateProgressStyle=0x7f01006b;
    public static int initialActivityCount=0x7f010076;
    public static int isHeadParallax=0x7f01009c;
    public static int itemBackground=0x7f010072;
    public static int itemIconDisabledAlpha=0x7f010074;
    public static int itemPadding=0x7f01006d;
    public static int itemTextAppearance=0x7f01006e;
    public static int listHeadView=0x7f01009b;
    public static int listPopupWindowStyle=0x7f01005d;
    public static int listPreferredItemHeightSmall=0x7f01004a;
    public static int listPreferredItemPaddingLeft=0x7f01004b;
    public static int listPreferredItemPaddingRight=0x7f01004c;
    public static int logo=0x7f010066;
    public static int mapType=0x7f010003;
    public static int mode=0x7f01007a;
    public static int navigationMode=0x7f010061;
    public static int popupMenuStyle=0x7f010055;
    public static int preserveIconSpacing=0x7f010075;
    public static int progressBarPadding=0x7f01006c;
    public static int progressBarStyle=0x7f01006a;
    /**
     * The eleven psts fields fill the block 0x7f010089 to 0x7f010093 without gaps, but not in
     * listing order. pstsIndicatorColor has the block's lowest value, while pstsDividerColor,
     * listed first, has only its third.
     */
    public static int pstsDividerColor=0x7f01008b;
    public static int pstsDividerPadding=0x7f01008e;
    public static int pstsIndicatorColor=0x7f010089;
    public static int pstsIndicatorHeight=0x7f01008c;
    public static int pstsScrollOffset=0x7f010090;
    public static int pstsShouldExpand=0x7f010092;
    public static int pstsTabBackground=0x7f010091;
    public static int pstsTabPaddingLeftRight=0x7f01008f;
    public static int pstsTextAllCaps=0x7f010093;
    public static int pstsUnderlineColor=0x7f01008a;
    public static int pstsUnderlineHeight=0x7f01008d;
    public static int queryHint=0x7f010079;
    /**
     * scrollHeadView (0x7f010098), scrollContentView (0x7f010099) and scrollZoomView (0x7f01009a)
     * are followed in value by listHeadView, isHeadParallax and Color. Together these six hold the
     * top six ids in the class.
     */
    public static int scrollContentView=0x7f010099;
    public static int scrollHeadView=0x7f010098;
    public static int scrollZoomView=0x7f01009a;
    public static int searchAutoCompleteTextView=0x7f01003c;
    public static int searchDropdownBackground=0x7f01003d;
    public static int searchResultListItemHeight=0x7f010047;
    public static int searchViewCloseIcon=0x7f01003e;
    public static int searchViewEditQuery=0x7f010042;
    public static int searchViewEditQueryBackground=0x7f010043;
    public static int searchViewGoIcon=0x7f01003f;
    public static int searchViewSearchIcon=0x7f010040;
    public static int searchViewTextField=0x7f010044;
    public static int searchViewTextFieldRight=0x7f010045;
    public static int searchViewVoiceIcon=0x7f010041;
    public static int selectableItemBackground=0x7f010032;
    public static int selectorDrawable=0x7f010087;
    public static int selectorEnabled=0x7f010086;
    public static int shadowDrawable=0x7f010082;
    public static int shadowWidth=0x7f010083;
    public static int spacing=0x7f010014;
    public static int spinnerDropDownItemStyle=0x7f01003b;
    public static int spinnerItemStyle=0x7f01003a;
    public static int subtitle=0x7f010064;
    public static int subtitleTextStyle=0x7f010019;
    /**
     * The four tag fields sit just below the scroll fields, at 0x7f010094 to 0x7f010097.
     * tagViewStyle is first in value though last by name.
     */
    public static int tagCornerRadius=0x7f010095;
    public static int tagPadding=0x7f010096;
    public static int tagUppercase=0x7f010097;
    public static int tagViewStyle=0x7f010094;
    public static int textAppearanceLargePopupMenu=0x7f010034;
    public static int textAppearanceListItemSmall=0x7f01004d;
    public static int textAppearanceSearchResultSubtitle=0x7f010049;
    public static int textAppearanceSearchResultTitle=0x7f010048;
    public static int textAppearanceSmall=0x7f010036;
    public static int textAppearanceSmallPopupMenu=0x7f010035;
    public static int textColorPrimary=0x7f010037;
    public static int textColorPrimaryDisableOnly=0x7f010038;
    public static int textColorPrimaryInverse=0x7f010039;
    public static int textColorSearchUrl=0x7f010046;
    public static int title=0x7f010063;
    public static int titleTextStyle=0x7f010018;
    public static int touchModeAbove=0x7f010080;
    public static int touchModeBehind=0x7f010081;
    /**
     * uiCompass through uiZoomGestures hold 0x7f010009 to 0x7f01000e, continuing the run that the
     * camera fields end at 0x7f010008.
     */
    public static int uiCompass=0x7f010009;
    public static int uiRotateGestures=0x7f01000a;
    public static int uiScrollGestures=0x7f01000b;
    public static int uiTiltGestures=0x7f01000c;
    public static int uiZoomControls=0x7f01000d;
    public static int uiZoomGestures=0x7f01000e;
    public static int unselectedAlpha=0x7f010013;
    public static int useViewLifecycle=0x7f01000f;
    public static int verticalDivider=0x7f010070;
    public static int viewAbove=0x7f01007b;
    public static int viewBehind=0x7f01007c;
    public static int windowActionBar=0x7f010059;
    public static int windowActionBarOverlay=0x7f01005a;
    public static int windowActionModeOverlay=0x7f01005b;
    public static int windowAnimationStyle=0x7f010073;
    public static int windowContentOverlay=0x7f010033;
    public static int windowMinWidthMajor=0x7f01004e;
    public static int windowMinWidthMinor=0x7f01004f;
    public static int windowNoTitle=0x7f010058;
    public static int windowSplitActionBar=0x7f01005c;
    /**
     * zOrderOnTop is last by name but holds one of the low values, 0x7f010010, right after
     * useViewLifecycle at 0x7f01000f.
     */
    public static int zOrderOnTop=0x7f010010;
}
