/*
 * Holds the IDs of the app's style and theme resources as public static int fields, the kind
 * passed to setTheme or to a dialog constructor. Each value is package 0x7f, type byte 0x09 and an
 * entry index. The 127 fields are listed by name, but their indices do not follow that order. As
 * in the other ID classes, the fields are static but not final, so they are read at run time and
 * cannot serve as switch case labels.
 */
package com.nostra13.universalimageloader;

/**
 * The list is sorted by name and not by value, so finding which style an ID seen at run time
 * belongs to means searching the values; a field's neighbours in the list say nothing about its
 * index.
 */
public final class R$style {
    /**
     * Name order and index order differ from the first field on: AlertDialog is index 3, while
     * AppTheme, listed later, is index 0 and CommonDialog is index 1.
     */
    public static int AlertDialog = 0x7f090003;
    public static int AnimBottom = 0x7f090068;
    public static int AnimFade = 0x7f090067;
    public static int AnimHead = 0x7f09006b;
    public static int AnimTop = 0x7f090069;
    public static int AnimTop2 = 0x7f09006a;
    /**
     * The names are ordered by character code, so AnimTop2 precedes Anim_style because 'T' (0x54)
     * comes before '_' (0x5F).
     */
    public static int Anim_style = 0x7f09006c;
    public static int Anim_style2 = 0x7f09006d;
    public static int Anim_style_title = 0x7f09006e;
    public static int AppBaseTheme = 0x7f090002;
    public static int AppTheme = 0x7f090000;
    public static int CommonDialog = 0x7f090001;
    public static int CropButton = 0x7f090004;
    public static int CustomWindowTitleBackground = 0x7f09006f;
    public static int HeadScale = 0x7f090073;
    public static int MenuTextStyle = 0x7f09005d;
    public static int MyDialogStyle = 0x7f090070;
    public static int MyDialogStyleBottom = 0x7f090071;
    public static int MyDialogStyleTop = 0x7f090072;
    public static int MyProgressBar = 0x7f090074;
    /**
     * A Java reference must spell a field exactly as it stands, triple underscore included; an
     * unknown name fails to compile instead of falling back to another style.
     */
    public static int Sherlock___TextAppearance_Small = 0x7f09004b;
    public static int Sherlock___Theme = 0x7f090056;
    public static int Sherlock___Theme_DarkActionBar = 0x7f090058;
    public static int Sherlock___Theme_Light = 0x7f090057;
    public static int Sherlock___Widget_ActionBar = 0x7f090006;
    public static int Sherlock___Widget_ActionMode = 0x7f09001b;
    public static int Sherlock___Widget_ActivityChooserView = 0x7f090023;
    public static int Sherlock___Widget_Holo_DropDownItem = 0x7f09002e;
    public static int Sherlock___Widget_Holo_ListView = 0x7f09002b;
    public static int Sherlock___Widget_Holo_Spinner = 0x7f090028;
    public static int Sherlock___Widget_SearchAutoCompleteTextView = 0x7f090038;
    /**
     * 0x7f09004f decodes to index 0x4f, which is 79 (4 × 16 + 15).
     */
    public static int TextAppearance_Sherlock = 0x7f09004f;
    public static int TextAppearance_Sherlock_Light_SearchResult = 0x7f090053;
    public static int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 0x7f090055;
    public static int TextAppearance_Sherlock_Light_SearchResult_Title = 0x7f090054;
    public static int TextAppearance_Sherlock_Light_Small = 0x7f09004d;
    public static int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 0x7f090046;
    public static int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 0x7f090048;
    public static int TextAppearance_Sherlock_SearchResult = 0x7f090050;
    public static int TextAppearance_Sherlock_SearchResult_Subtitle = 0x7f090052;
    public static int TextAppearance_Sherlock_SearchResult_Title = 0x7f090051;
    public static int TextAppearance_Sherlock_Small = 0x7f09004c;
    public static int TextAppearance_Sherlock_Widget_ActionBar_Menu = 0x7f09003b;
    public static int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 0x7f09003e;
    public static int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 0x7f09003f;
    public static int TextAppearance_Sherlock_Widget_ActionBar_Title = 0x7f09003c;
    public static int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 0x7f09003d;
    public static int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 0x7f090042;
    public static int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 0x7f090043;
    public static int TextAppearance_Sherlock_Widget_ActionMode_Title = 0x7f090040;
    public static int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 0x7f090041;
    public static int TextAppearance_Sherlock_Widget_DropDownHint = 0x7f09004e;
    public static int TextAppearance_Sherlock_Widget_DropDownItem = 0x7f09004a;
    public static int TextAppearance_Sherlock_Widget_PopupMenu = 0x7f090044;
    public static int TextAppearance_Sherlock_Widget_PopupMenu_Large = 0x7f090045;
    public static int TextAppearance_Sherlock_Widget_PopupMenu_Small = 0x7f090047;
    public static int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 0x7f090049;
    /**
     * 0x7f090075 decodes to index 0x75, which is 117, while the Sherlock themes listed right after
     * it sit between 0x59 and 0x60.
     */
    public static int Theme_Light_NoTitleBar_NoBackground = 0x7f090075;
    public static int Theme_Sherlock = 0x7f090059;
    public static int Theme_Sherlock_Light = 0x7f09005a;
    public static int Theme_Sherlock_Light_DarkActionBar = 0x7f09005c;
    public static int Theme_Sherlock_Light_DarkActionBar_Profile = 0x7f09005b;
    public static int Theme_Sherlock_Light_NoActionBar = 0x7f090060;
    public static int Theme_Sherlock_NoActionBar = 0x7f09005f;
    /**
     * Theme_launcher comes after Theme_Sherlock_NoActionBar because lower-case 'l' sorts after
     * 'S', yet its index, 0x5e (94), is lower than that theme's 0x5f.
     */
    public static int Theme_launcher = 0x7f09005e;
    public static int TitleStyle = 0x7f09007c;
    public static int TitleText = 0x7f09007d;
    public static int VolumeDialog = 0x7f090076;
    /**
     * Widget is index 5, while Widget_Sherlock_ActionBar right after it is index 7, so even names
     * sharing a prefix do not get consecutive indices.
     */
    public static int Widget = 0x7f090005;
    public static int Widget_Sherlock_ActionBar = 0x7f090007;
    public static int Widget_Sherlock_ActionBar_Solid = 0x7f090008;
    public static int Widget_Sherlock_ActionBar_TabBar = 0x7f09000f;
    public static int Widget_Sherlock_ActionBar_TabText = 0x7f090012;
    public static int Widget_Sherlock_ActionBar_TabView = 0x7f09000c;
    public static int Widget_Sherlock_ActionButton = 0x7f090015;
    public static int Widget_Sherlock_ActionButton_CloseMode = 0x7f090017;
    public static int Widget_Sherlock_ActionButton_Overflow = 0x7f090019;
    public static int Widget_Sherlock_ActionMode = 0x7f09001c;
    public static int Widget_Sherlock_ActivityChooserView = 0x7f090024;
    public static int Widget_Sherlock_Button_Small = 0x7f090026;
    public static int Widget_Sherlock_DropDownItem_Spinner = 0x7f09002f;
    public static int Widget_Sherlock_Light_ActionBar = 0x7f090009;
    public static int Widget_Sherlock_Light_ActionBar_Solid = 0x7f09000a;
    public static int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 0x7f09000b;
    public static int Widget_Sherlock_Light_ActionBar_TabBar = 0x7f090010;
    public static int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 0x7f090011;
    public static int Widget_Sherlock_Light_ActionBar_TabText = 0x7f090013;
    public static int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 0x7f090014;
    public static int Widget_Sherlock_Light_ActionBar_TabView = 0x7f09000d;
    public static int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 0x7f09000e;
    public static int Widget_Sherlock_Light_ActionButton = 0x7f090016;
    public static int Widget_Sherlock_Light_ActionButton_CloseMode = 0x7f090018;
    public static int Widget_Sherlock_Light_ActionButton_Overflow = 0x7f09001a;
    public static int Widget_Sherlock_Light_ActionMode = 0x7f09001d;
    public static int Widget_Sherlock_Light_ActionMode_Inverse = 0x7f09001e;
    public static int Widget_Sherlock_Light_ActivityChooserView = 0x7f090025;
    public static int Widget_Sherlock_Light_Button_Small = 0x7f090027;
    public static int Widget_Sherlock_Light_DropDownItem_Spinner = 0x7f090030;
    public static int Widget_Sherlock_Light_ListPopupWindow = 0x7f090020;
    public static int Widget_Sherlock_Light_ListView_DropDown = 0x7f09002d;
    public static int Widget_Sherlock_Light_PopupMenu = 0x7f090022;
    public static int Widget_Sherlock_Light_PopupWindow_ActionMode = 0x7f090032;
    public static int Widget_Sherlock_Light_ProgressBar = 0x7f090034;
    public static int Widget_Sherlock_Light_ProgressBar_Horizontal = 0x7f090036;
    public static int Widget_Sherlock_Light_SearchAutoCompleteTextView = 0x7f09003a;
    public static int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 0x7f09002a;
    public static int Widget_Sherlock_ListPopupWindow = 0x7f09001f;
    public static int Widget_Sherlock_ListView_DropDown = 0x7f09002c;
    public static int Widget_Sherlock_PopupMenu = 0x7f090021;
    public static int Widget_Sherlock_PopupWindow_ActionMode = 0x7f090031;
    public static int Widget_Sherlock_ProgressBar = 0x7f090033;
    public static int Widget_Sherlock_ProgressBar_Horizontal = 0x7f090035;
    public static int Widget_Sherlock_SearchAutoCompleteTextView = 0x7f090039;
    public static int Widget_Sherlock_Spinner_DropDown_ActionBar = 0x7f090029;
    public static int Widget_Sherlock_TextView_SpinnerItem = 0x7f090037;
    public static int Widget_TagView = 0x7f090077;
    /**
     * Lower-case names follow all upper-case ones because 'Z' (0x5A) comes before 'a' (0x61), so
     * chat_content_date_style lands after Widget_TagView.
     */
    public static int chat_content_date_style = 0x7f090065;
    public static int chat_text_date_style = 0x7f090064;
    public static int chat_text_name_style = 0x7f090066;
    /**
     * dialogWindowAnim holds 0x7e (126), the highest index in this class.
     */
    public static int dialogWindowAnim = 0x7f09007e;
    public static int home_browse_mode = 0x7f090079;
    public static int les_theme_bar = 0x7f090061;
    public static int les_theme_bar_profile = 0x7f090062;
    public static int main_tab_bottom = 0x7f090078;
    public static int myDialog = 0x7f09007b;
    public static int myDialogWhite = 0x7f09007a;
    /**
     * splashScreenTheme is listed last, but its index is only 0x63 (99).
     */
    public static int splashScreenTheme = 0x7f090063;
}
