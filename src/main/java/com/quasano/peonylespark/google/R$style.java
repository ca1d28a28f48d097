/*
 * Maps each style name to an int compile-time constant: 127 fields that together take every value
 * from 0x7f090000 through 0x7f09007e exactly once. Unlike the layout and menu constants, the lines
 * follow the names, sorted by character code, while the values follow a different order. So a
 * field's value cannot be read from its position. Code elsewhere reads these fields by name;
 * nothing here runs or keeps state.
 */
package com.quasano.peonylespark.google;

/**
 * Declared final with only static constants; since Java inlines constant values into the classes
 * that use them, editing a number here takes effect elsewhere only after those classes are
 * recompiled.
 */
public final class R$style {
    /**
     * AlertDialog sorts first by name yet holds 0x03; the lowest value, 0x00, belongs to AppTheme
     * below, followed by CommonDialog at 0x01 and AppBaseTheme at 0x02.
     */
    public static final int AlertDialog=0x7f090003;
    public static final int AnimBottom=0x7f090068;
    public static final int AnimFade=0x7f090067;
    public static final int AnimHead=0x7f09006b;
    public static final int AnimTop=0x7f090069;
    public static final int AnimTop2=0x7f09006a;
    /**
     * Anim_style follows AnimTop2 because 'T' (0x54) sorts below '_' (0x5f); digits and uppercase
     * letters come before the underscore, which in turn comes before lowercase letters.
     */
    public static final int Anim_style=0x7f09006c;
    public static final int Anim_style2=0x7f09006d;
    /**
     * Anim_style2 precedes Anim_style_title since '2' (0x32) is lower than '_'; here their values,
     * 0x6d and 0x6e, happen to ascend with the names.
     */
    public static final int Anim_style_title=0x7f09006e;
    public static final int AppBaseTheme=0x7f090002;
    public static final int AppTheme=0x7f090000;
    public static final int CommonDialog=0x7f090001;
    public static final int CropButton=0x7f090004;
    public static final int CustomWindowTitleBackground=0x7f09006f;
    public static final int HeadScale=0x7f090073;
    public static final int MenuTextStyle=0x7f09005d;
    public static final int MyDialogStyle=0x7f090070;
    public static final int MyDialogStyleBottom=0x7f090071;
    public static final int MyDialogStyleTop=0x7f090072;
    public static final int MyProgressBar=0x7f090074;
    /**
     * The Sherlock___ fields use a triple underscore and are spread in value, from 0x06 for
     * Sherlock___Widget_ActionBar up to 0x58 for Sherlock___Theme_DarkActionBar.
     */
    public static final int Sherlock___TextAppearance_Small=0x7f09004b;
    public static final int Sherlock___Theme=0x7f090056;
    public static final int Sherlock___Theme_DarkActionBar=0x7f090058;
    public static final int Sherlock___Theme_Light=0x7f090057;
    public static final int Sherlock___Widget_ActionBar=0x7f090006;
    public static final int Sherlock___Widget_ActionMode=0x7f09001b;
    public static final int Sherlock___Widget_ActivityChooserView=0x7f090023;
    public static final int Sherlock___Widget_Holo_DropDownItem=0x7f09002e;
    public static final int Sherlock___Widget_Holo_ListView=0x7f09002b;
    public static final int Sherlock___Widget_Holo_Spinner=0x7f090028;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView=0x7f090038;
    public static final int TextAppearance_Sherlock=0x7f09004f;
    public static final int TextAppearance_Sherlock_Light_SearchResult=0x7f090053;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle=0x7f090055;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Title=0x7f090054;
    public static final int TextAppearance_Sherlock_Light_Small=0x7f09004d;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large=0x7f090046;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small=0x7f090048;
    public static final int TextAppearance_Sherlock_SearchResult=0x7f090050;
    public static final int TextAppearance_Sherlock_SearchResult_Subtitle=0x7f090052;
    public static final int TextAppearance_Sherlock_SearchResult_Title=0x7f090051;
    public static final int TextAppearance_Sherlock_Small=0x7f09004c;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu=0x7f09003b;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle=0x7f09003e;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse=0x7f09003f;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title=0x7f09003c;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse=0x7f09003d;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle=0x7f090042;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse=0x7f090043;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title=0x7f090040;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse=0x7f090041;
    public static final int TextAppearance_Sherlock_Widget_DropDownHint=0x7f09004e;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem=0x7f09004a;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu=0x7f090044;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large=0x7f090045;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small=0x7f090047;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem=0x7f090049;
    /**
     * Sorts before Theme_Sherlock on its 'L', but holds 0x75, far above the 0x59 of
     * Theme_Sherlock.
     */
    public static final int Theme_Light_NoTitleBar_NoBackground=0x7f090075;
    public static final int Theme_Sherlock=0x7f090059;
    public static final int Theme_Sherlock_Light=0x7f09005a;
    /**
     * Theme_Sherlock_Light_DarkActionBar (0x5c) sits above
     * Theme_Sherlock_Light_DarkActionBar_Profile (0x5b): the shorter name sorts first while its
     * value is the larger, so neither order predicts the other.
     */
    public static final int Theme_Sherlock_Light_DarkActionBar=0x7f09005c;
    public static final int Theme_Sherlock_Light_DarkActionBar_Profile=0x7f09005b;
    public static final int Theme_Sherlock_Light_NoActionBar=0x7f090060;
    public static final int Theme_Sherlock_NoActionBar=0x7f09005f;
    /**
     * Theme_launcher comes after all Theme_Sherlock names because lowercase 'l' (0x6c) outranks
     * uppercase 'S' (0x53).
     */
    public static final int Theme_launcher=0x7f09005e;
    public static final int TitleStyle=0x7f09007c;
    public static final int TitleText=0x7f09007d;
    public static final int VolumeDialog=0x7f090076;
    /**
     * Widget holds 0x05, and the Widget_Sherlock_ fields span 0x07 to 0x3a. They are interleaved
     * with Sherlock___Widget_ fields such as Sherlock___Widget_ActionMode at 0x1b rather than
     * forming a block of their own.
     */
    public static final int Widget=0x7f090005;
    public static final int Widget_Sherlock_ActionBar=0x7f090007;
    public static final int Widget_Sherlock_ActionBar_Solid=0x7f090008;
    public static final int Widget_Sherlock_ActionBar_TabBar=0x7f09000f;
    public static final int Widget_Sherlock_ActionBar_TabText=0x7f090012;
    public static final int Widget_Sherlock_ActionBar_TabView=0x7f09000c;
    public static final int Widget_Sherlock_ActionButton=0x7f090015;
    public static final int Widget_Sherlock_ActionButton_CloseMode=0x7f090017;
    public static final int Widget_Sherlock_ActionButton_Overflow=0x7f090019;
    public static final int Widget_Sherlock_ActionMode=0x7f09001c;
    public static final int Widget_Sherlock_ActivityChooserView=0x7f090024;
    public static final int Widget_Sherlock_Button_Small=0x7f090026;
    public static final int Widget_Sherlock_DropDownItem_Spinner=0x7f09002f;
    public static final int Widget_Sherlock_Light_ActionBar=0x7f090009;
    public static final int Widget_Sherlock_Light_ActionBar_Solid=0x7f09000a;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse=0x7f09000b;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar=0x7f090010;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse=0x7f090011;
    public static final int Widget_Sherlock_Light_ActionBar_TabText=0x7f090013;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse=0x7f090014;
    public static final int Widget_Sherlock_Light_ActionBar_TabView=0x7f09000d;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse=0x7f09000e;
    public static final int Widget_Sherlock_Light_ActionButton=0x7f090016;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode=0x7f090018;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow=0x7f09001a;
    public static final int Widget_Sherlock_Light_ActionMode=0x7f09001d;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse=0x7f09001e;
    public static final int Widget_Sherlock_Light_ActivityChooserView=0x7f090025;
    public static final int Widget_Sherlock_Light_Button_Small=0x7f090027;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner=0x7f090030;
    public static final int Widget_Sherlock_Light_ListPopupWindow=0x7f090020;
    public static final int Widget_Sherlock_Light_ListView_DropDown=0x7f09002d;
    public static final int Widget_Sherlock_Light_PopupMenu=0x7f090022;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode=0x7f090032;
    public static final int Widget_Sherlock_Light_ProgressBar=0x7f090034;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal=0x7f090036;
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView=0x7f09003a;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar=0x7f09002a;
    public static final int Widget_Sherlock_ListPopupWindow=0x7f09001f;
    public static final int Widget_Sherlock_ListView_DropDown=0x7f09002c;
    public static final int Widget_Sherlock_PopupMenu=0x7f090021;
    public static final int Widget_Sherlock_PopupWindow_ActionMode=0x7f090031;
    public static final int Widget_Sherlock_ProgressBar=0x7f090033;
    public static final int Widget_Sherlock_ProgressBar_Horizontal=0x7f090035;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView=0x7f090039;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar=0x7f090029;
    public static final int Widget_Sherlock_TextView_SpinnerItem=0x7f090037;
    /**
     * Widget_TagView, at 0x77, is the last name with an uppercase initial; every name after it
     * starts with a lowercase letter and so sorts later.
     */
    public static final int Widget_TagView=0x7f090077;
    /**
     * chat_content_date_style (0x65) sorts before chat_text_date_style (0x64) by name, although
     * its value is the larger.
     */
    public static final int chat_content_date_style=0x7f090065;
    public static final int chat_text_date_style=0x7f090064;
    public static final int chat_text_name_style=0x7f090066;
    /**
     * dialogWindowAnim holds 0x7e, the highest value in the class, so a new style that reuses no
     * number would take 0x7f09007f.
     */
    public static final int dialogWindowAnim=0x7f09007e;
    public static final int home_browse_mode=0x7f090079;
    public static final int les_theme_bar=0x7f090061;
    public static final int les_theme_bar_profile=0x7f090062;
    public static final int main_tab_bottom=0x7f090078;
    public static final int myDialog=0x7f09007b;
    public static final int myDialogWhite=0x7f09007a;
    /**
     * splashScreenTheme closes the name order with 0x63, one of the values from 0x61 to 0x66
     * shared by the les_theme_bar, chat_ and splashScreenTheme names.
     */
    public static final int splashScreenTheme=0x7f090063;
}
