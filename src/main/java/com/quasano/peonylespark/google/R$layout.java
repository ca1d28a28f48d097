/*
 * Holds 183 int constants, one per layout name, each a compile-time constant that Java copies into
 * any class that reads it. Nothing here runs or keeps state; other code reads a field by name to
 * get its number. Down the lines, names ascend by character code and values climb by exactly one,
 * from 0x7f030000 to 0x7f0300b6. So every value in the class is distinct, and a field's value
 * follows from its position.
 */
package com.quasano.peonylespark.google;

/**
 * Declared final with only static fields, so nothing depends on an instance; because each field is
 * a constant expression, changing a value here leaves classes compiled earlier holding the old
 * number until they are rebuilt.
 */
public final class R$layout {
    /**
     * The run starts here with a low half of zero and each later field adds one, so
     * abs__action_menu_item_layout, the fifth field, holds 0x7f030004.
     */
    public static final int abs__action_bar_home=0x7f030000;
    public static final int abs__action_bar_tab=0x7f030001;
    public static final int abs__action_bar_tab_bar_view=0x7f030002;
    public static final int abs__action_bar_title_item=0x7f030003;
    public static final int abs__action_menu_item_layout=0x7f030004;
    public static final int abs__action_menu_layout=0x7f030005;
    public static final int abs__action_mode_bar=0x7f030006;
    public static final int abs__action_mode_close_item=0x7f030007;
    public static final int abs__activity_chooser_view=0x7f030008;
    public static final int abs__activity_chooser_view_list_item=0x7f030009;
    public static final int abs__list_menu_item_checkbox=0x7f03000a;
    public static final int abs__list_menu_item_icon=0x7f03000b;
    public static final int abs__list_menu_item_radio=0x7f03000c;
    public static final int abs__popup_menu_item_layout=0x7f03000d;
    public static final int abs__screen_action_bar=0x7f03000e;
    public static final int abs__screen_action_bar_overlay=0x7f03000f;
    /**
     * abs__screen_simple takes 0x10 and this longer name 0x11, because a name that is a prefix of
     * another sorts first.
     */
    public static final int abs__screen_simple=0x7f030010;
    public static final int abs__screen_simple_overlay_action_mode=0x7f030011;
    public static final int abs__search_dropdown_item_icons_2line=0x7f030012;
    public static final int abs__search_view=0x7f030013;
    public static final int abs__simple_dropdown_hint=0x7f030014;
    /**
     * account_bound_activity follows the 21 abs__ fields, which take 0x00 to 0x14, at 0x15 with no
     * gap, since the second character 'b' sorts before 'c'.
     */
    public static final int account_bound_activity=0x7f030015;
    public static final int account_privacy_set=0x7f030016;
    public static final int action_noti_bar=0x7f030017;
    public static final int activity_feedback=0x7f030018;
    public static final int activity_lock=0x7f030019;
    public static final int activity_lock_setup=0x7f03001a;
    public static final int activity_main=0x7f03001b;
    public static final int activity_notification=0x7f03001c;
    public static final int activity_pull_to_zoom_scroll_view=0x7f03001d;
    public static final int activity_pull_to_zoom_scroll_view_low_version=0x7f03001e;
    public static final int add_feed=0x7f03001f;
    public static final int album_grid_row=0x7f030020;
    public static final int alipay=0x7f030021;
    public static final int alipay_title=0x7f030022;
    public static final int baidu_map=0x7f030023;
    public static final int banner=0x7f030024;
    public static final int biaoqing_grid=0x7f030025;
    public static final int billing=0x7f030026;
    public static final int billing_row=0x7f030027;
    public static final int change_password=0x7f030028;
    public static final int chat_icon_grid_item=0x7f030029;
    public static final int chat_message=0x7f03002a;
    /**
     * chat_message (0x2a) precedes this field (0x2b) because the underscore, code 0x5f, is lower
     * than 't', 0x74; the eight chatting_item variants then fill 0x2b through 0x32, all left ones
     * before the right ones.
     */
    public static final int chatting_item_msg_text_left=0x7f03002b;
    public static final int chatting_item_msg_text_left_img=0x7f03002c;
    public static final int chatting_item_msg_text_left_loc=0x7f03002d;
    public static final int chatting_item_msg_text_left_voice=0x7f03002e;
    public static final int chatting_item_msg_text_right=0x7f03002f;
    public static final int chatting_item_msg_text_right_img=0x7f030030;
    public static final int chatting_item_msg_text_right_loc=0x7f030031;
    public static final int chatting_item_msg_text_right_voice=0x7f030032;
    public static final int check_in=0x7f030033;
    public static final int choose_griditem=0x7f030034;
    public static final int collapsible_textview=0x7f030035;
    public static final int comment_list=0x7f030036;
    public static final int comment_row=0x7f030037;
    public static final int commom_back_btn=0x7f030038;
    public static final int cropimage=0x7f030039;
    public static final int date_selector=0x7f03003a;
    public static final int dialog_alert=0x7f03003b;
    public static final int edit_profile=0x7f03003c;
    public static final int edit_tags=0x7f03003d;
    public static final int feeds_header_row=0x7f03003e;
    public static final int feeds_list=0x7f03003f;
    public static final int feeds_row=0x7f030040;
    public static final int feeds_row_no_pic=0x7f030041;
    public static final int feeds_tag_row=0x7f030042;
    public static final int first_page=0x7f030043;
    public static final int first_page_tabs=0x7f030044;
    public static final int flirt_info=0x7f030045;
    public static final int forget_password=0x7f030046;
    public static final int friends_list_row=0x7f030047;
    public static final int friends_list_vip=0x7f030048;
    public static final int friends_view_pager=0x7f030049;
    public static final int full_image=0x7f03004a;
    public static final int go_to_bd=0x7f03004b;
    public static final int go_to_google=0x7f03004c;
    public static final int grid_change_selection=0x7f03004d;
    public static final int grid_item=0x7f03004e;
    public static final int image_grid_fragment=0x7f03004f;
    public static final int include_diloag_nearby_filter=0x7f030050;
    /**
     * ju_bao_activity (0x51) sorts ahead of jubao (0x52) for the same reason as chat_message: the
     * underscore at the third character is lower than 'b'.
     */
    public static final int ju_bao_activity=0x7f030051;
    public static final int jubao=0x7f030052;
    public static final int likes_row_layout=0x7f030053;
    public static final int load_more=0x7f030054;
    public static final int logon=0x7f030055;
    public static final int main=0x7f030056;
    public static final int map=0x7f030057;
    public static final int mega_flirt=0x7f030058;
    public static final int members_around=0x7f030059;
    public static final int members_tabs=0x7f03005a;
    public static final int menu_frame=0x7f03005b;
    public static final int menu_list=0x7f03005c;
    public static final int menu_list_header_row=0x7f03005d;
    public static final int menu_list_row=0x7f03005e;
    public static final int menu_list_section_header=0x7f03005f;
    public static final int menu_list_tag_row=0x7f030060;
    public static final int message_row=0x7f030061;
    public static final int noti_list_row=0x7f030062;
    /**
     * notificaiton_setting (0x63) lands before notification_item (0x64) on the ninth character,
     * 'i' against 't'; referencing code must use each name exactly as written here.
     */
    public static final int notificaiton_setting=0x7f030063;
    public static final int notification_item=0x7f030064;
    public static final int notification_list_activity=0x7f030065;
    public static final int notification_list_item=0x7f030066;
    public static final int panel_item=0x7f030067;
    public static final int photo_full_screen=0x7f030068;
    public static final int popup_window=0x7f030069;
    public static final int post_feed_set=0x7f03006a;
    public static final int profile_content_view=0x7f03006b;
    public static final int profile_head_view=0x7f03006c;
    public static final int profile_zoom_view=0x7f03006d;
    public static final int queers_grid=0x7f03006e;
    public static final int queers_item=0x7f03006f;
    public static final int queers_list_row=0x7f030070;
    public static final int rateme=0x7f030071;
    public static final int recommend=0x7f030072;
    /**
     * recommend_activity and recommend_fragment extend recommend (0x72), so they follow it at 0x73
     * and 0x74, ahead of recorder_activity at 0x75, whose 'r' outranks the 'm' of recommend.
     */
    public static final int recommend_activity=0x7f030073;
    public static final int recommend_fragment=0x7f030074;
    public static final int recorder_activity=0x7f030075;
    public static final int register=0x7f030076;
    public static final int reset_password=0x7f030077;
    public static final int responsive_content_frame=0x7f030078;
    public static final int reward_last_row=0x7f030079;
    public static final int reward_row=0x7f03007a;
    public static final int root_pull_to_zoom_scroll_view=0x7f03007b;
    public static final int rx_style_dialog=0x7f03007c;
    public static final int rx_style_dialog_middle=0x7f03007d;
    public static final int rx_style_dialog_right=0x7f03007e;
    public static final int selection_list_layout=0x7f03007f;
    public static final int selector_list_item=0x7f030080;
    public static final int self_post_activity=0x7f030081;
    public static final int setting=0x7f030082;
    public static final int sherlock_spinner_dropdown_item=0x7f030083;
    public static final int sherlock_spinner_item=0x7f030084;
    public static final int showvideo_activity=0x7f030085;
    public static final int skyblue_editpage=0x7f030086;
    public static final int skyblue_editpage_at_layout=0x7f030087;
    public static final int skyblue_editpage_inc_image_layout=0x7f030088;
    public static final int skyblue_share_actionbar=0x7f030089;
    public static final int skyblue_share_platform_list=0x7f03008a;
    public static final int skyblue_share_platform_list_item=0x7f03008b;
    public static final int slidingmenumain=0x7f03008c;
    /**
     * The twelve smssdk_ fields run from 0x8d to 0x98; inside them smssdk_contact_list_page (0x8f)
     * precedes smssdk_contacts_listview_item (0x90) because the underscore sorts before 's'.
     */
    public static final int smssdk_back_verify_dialog=0x7f03008d;
    public static final int smssdk_contact_detail_page=0x7f03008e;
    public static final int smssdk_contact_list_page=0x7f03008f;
    public static final int smssdk_contacts_listview_item=0x7f030090;
    public static final int smssdk_country_list_page=0x7f030091;
    public static final int smssdk_input_identify_num_page=0x7f030092;
    public static final int smssdk_listview_title_layout=0x7f030093;
    public static final int smssdk_progress_dialog=0x7f030094;
    public static final int smssdk_regist_page=0x7f030095;
    public static final int smssdk_search_title_layout=0x7f030096;
    public static final int smssdk_send_msg_dialog=0x7f030097;
    public static final int smssdk_title_layout=0x7f030098;
    public static final int splash=0x7f030099;
    public static final int square_feeds_list=0x7f03009a;
    public static final int star_level=0x7f03009b;
    public static final int store_activity=0x7f03009c;
    public static final int store_activity_cn=0x7f03009d;
    public static final int tag_row=0x7f03009e;
    public static final int tag_selection_grid=0x7f03009f;
    public static final int tag_view=0x7f0300a0;
    public static final int take_picture_activity=0x7f0300a1;
    public static final int text_tab_layout=0x7f0300a2;
    public static final int three_star_verify_choose=0x7f0300a3;
    public static final int umeng_common_download_notification=0x7f0300a4;
    public static final int umeng_update_dialog=0x7f0300a5;
    public static final int unread_badge=0x7f0300a6;
    public static final int user_descption=0x7f0300a7;
    public static final int user_profile=0x7f0300a8;
    public static final int user_tag_layout=0x7f0300a9;
    public static final int verify_audio=0x7f0300aa;
    public static final int verify_fragment=0x7f0300ab;
    public static final int verify_fragment_activity=0x7f0300ac;
    public static final int verify_picture=0x7f0300ad;
    /**
     * verify_video (0xae) precedes video_progress (0xaf) because the second characters compare 'e'
     * against 'i'.
     */
    public static final int verify_video=0x7f0300ae;
    public static final int video_progress=0x7f0300af;
    public static final int vip_store=0x7f0300b0;
    public static final int volume_view=0x7f0300b1;
    public static final int webread_activity_layout=0x7f0300b2;
    public static final int webread_fragment=0x7f0300b3;
    public static final int wheel_item=0x7f0300b4;
    public static final int wheel_selector_item=0x7f0300b5;
    /**
     * Final field at 0x7f0300b6: 0xb6 is 182, and counting began at zero, which gives 183 fields.
     * A field added after it keeps the one-step rule only with 0x7f0300b7, and any reused value
     * would break the distinctness the class otherwise has.
     */
    public static final int xml_type_layout=0x7f0300b6;
}
