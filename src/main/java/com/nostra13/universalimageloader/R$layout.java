/*
 * Holds the integer IDs of the app's layout resources as public static int fields, one per layout,
 * so Java code can name a layout by a field instead of a bare number. Each value follows the
 * Android resource ID form 0xPPTTEEEE: package byte 0x7f, type byte 0x03 shared by every field
 * here, and a 16-bit entry index. The fields are listed by name, and the entry index rises by one
 * with each field, from 0x0000 to 0x00b6, so 183 layouts take indices 0 through 182. An ID here is
 * the kind passed to a layout inflater or to setContentView.
 */
package com.nostra13.universalimageloader;

/**
 * The fields are static but not final, so they are not compile-time constants: they cannot be
 * switch case labels or annotation values, each use reads the field at run time, and an assignment
 * anywhere changes the ID for every later reader in the process. Changing a number here does not
 * change the packaged resource table, so an edited value would point at another layout or at none,
 * and looking up an ID the table lacks throws Resources.NotFoundException.
 */
public final class R$layout {
    /**
     * Entry 0 of the layout type: 0x7f030000 splits into package 0x7f, type 0x03 and index 0x0000,
     * and each following field is one index higher.
     */
    public static int abs__action_bar_home = 0x7f030000;
    public static int abs__action_bar_tab = 0x7f030001;
    public static int abs__action_bar_tab_bar_view = 0x7f030002;
    public static int abs__action_bar_title_item = 0x7f030003;
    public static int abs__action_menu_item_layout = 0x7f030004;
    public static int abs__action_menu_layout = 0x7f030005;
    public static int abs__action_mode_bar = 0x7f030006;
    public static int abs__action_mode_close_item = 0x7f030007;
    public static int abs__activity_chooser_view = 0x7f030008;
    public static int abs__activity_chooser_view_list_item = 0x7f030009;
    /**
     * The index is hexadecimal, so 0x7f03000a is entry 10, the eleventh layout in the list.
     */
    public static int abs__list_menu_item_checkbox = 0x7f03000a;
    public static int abs__list_menu_item_icon = 0x7f03000b;
    public static int abs__list_menu_item_radio = 0x7f03000c;
    public static int abs__popup_menu_item_layout = 0x7f03000d;
    public static int abs__screen_action_bar = 0x7f03000e;
    public static int abs__screen_action_bar_overlay = 0x7f03000f;
    public static int abs__screen_simple = 0x7f030010;
    public static int abs__screen_simple_overlay_action_mode = 0x7f030011;
    public static int abs__search_dropdown_item_icons_2line = 0x7f030012;
    public static int abs__search_view = 0x7f030013;
    public static int abs__simple_dropdown_hint = 0x7f030014;
    /**
     * The abs__ group fills indices 0 to 0x14, and the first name without that prefix starts at
     * 0x15, which is 21.
     */
    public static int account_bound_activity = 0x7f030015;
    public static int account_privacy_set = 0x7f030016;
    public static int action_noti_bar = 0x7f030017;
    public static int activity_feedback = 0x7f030018;
    public static int activity_lock = 0x7f030019;
    public static int activity_lock_setup = 0x7f03001a;
    public static int activity_main = 0x7f03001b;
    public static int activity_notification = 0x7f03001c;
    public static int activity_pull_to_zoom_scroll_view = 0x7f03001d;
    /**
     * The low_version layout has its own ID, 0x7f03001e, one above the plain pull-to-zoom layout,
     * so which of the two is used depends only on which field the caller passes.
     */
    public static int activity_pull_to_zoom_scroll_view_low_version = 0x7f03001e;
    public static int add_feed = 0x7f03001f;
    public static int album_grid_row = 0x7f030020;
    public static int alipay = 0x7f030021;
    public static int alipay_title = 0x7f030022;
    public static int baidu_map = 0x7f030023;
    public static int banner = 0x7f030024;
    public static int biaoqing_grid = 0x7f030025;
    public static int billing = 0x7f030026;
    public static int billing_row = 0x7f030027;
    public static int change_password = 0x7f030028;
    public static int chat_icon_grid_item = 0x7f030029;
    public static int chat_message = 0x7f03002a;
    /**
     * Each chat bubble variant, left or right and text, image, location or voice, has a separate
     * ID, from 0x7f03002b to 0x7f030032, which makes eight distinct layouts.
     */
    public static int chatting_item_msg_text_left = 0x7f03002b;
    public static int chatting_item_msg_text_left_img = 0x7f03002c;
    public static int chatting_item_msg_text_left_loc = 0x7f03002d;
    public static int chatting_item_msg_text_left_voice = 0x7f03002e;
    public static int chatting_item_msg_text_right = 0x7f03002f;
    public static int chatting_item_msg_text_right_img = 0x7f030030;
    public static int chatting_item_msg_text_right_loc = 0x7f030031;
    public static int chatting_item_msg_text_right_voice = 0x7f030032;
    public static int check_in = 0x7f030033;
    public static int choose_griditem = 0x7f030034;
    public static int collapsible_textview = 0x7f030035;
    public static int comment_list = 0x7f030036;
    public static int comment_row = 0x7f030037;
    public static int commom_back_btn = 0x7f030038;
    public static int cropimage = 0x7f030039;
    public static int date_selector = 0x7f03003a;
    public static int dialog_alert = 0x7f03003b;
    public static int edit_profile = 0x7f03003c;
    public static int edit_tags = 0x7f03003d;
    public static int feeds_header_row = 0x7f03003e;
    public static int feeds_list = 0x7f03003f;
    public static int feeds_row = 0x7f030040;
    public static int feeds_row_no_pic = 0x7f030041;
    public static int feeds_tag_row = 0x7f030042;
    public static int first_page = 0x7f030043;
    public static int first_page_tabs = 0x7f030044;
    public static int flirt_info = 0x7f030045;
    public static int forget_password = 0x7f030046;
    public static int friends_list_row = 0x7f030047;
    public static int friends_list_vip = 0x7f030048;
    public static int friends_view_pager = 0x7f030049;
    public static int full_image = 0x7f03004a;
    public static int go_to_bd = 0x7f03004b;
    public static int go_to_google = 0x7f03004c;
    public static int grid_change_selection = 0x7f03004d;
    public static int grid_item = 0x7f03004e;
    public static int image_grid_fragment = 0x7f03004f;
    public static int include_diloag_nearby_filter = 0x7f030050;
    public static int ju_bao_activity = 0x7f030051;
    public static int jubao = 0x7f030052;
    public static int likes_row_layout = 0x7f030053;
    public static int load_more = 0x7f030054;
    public static int logon = 0x7f030055;
    public static int main = 0x7f030056;
    public static int map = 0x7f030057;
    public static int mega_flirt = 0x7f030058;
    public static int members_around = 0x7f030059;
    public static int members_tabs = 0x7f03005a;
    public static int menu_frame = 0x7f03005b;
    public static int menu_list = 0x7f03005c;
    public static int menu_list_header_row = 0x7f03005d;
    public static int menu_list_row = 0x7f03005e;
    /**
     * 0x7f03005f has entry index 0x5f, which is 95, matching its place as the 96th field in the
     * list.
     */
    public static int menu_list_section_header = 0x7f03005f;
    public static int menu_list_tag_row = 0x7f030060;
    public static int message_row = 0x7f030061;
    public static int noti_list_row = 0x7f030062;
    public static int notificaiton_setting = 0x7f030063;
    public static int notification_item = 0x7f030064;
    public static int notification_list_activity = 0x7f030065;
    public static int notification_list_item = 0x7f030066;
    public static int panel_item = 0x7f030067;
    public static int photo_full_screen = 0x7f030068;
    public static int popup_window = 0x7f030069;
    public static int post_feed_set = 0x7f03006a;
    public static int profile_content_view = 0x7f03006b;
    public static int profile_head_view = 0x7f03006c;
    public static int profile_zoom_view = 0x7f03006d;
    public static int queers_grid = 0x7f03006e;
    public static int queers_item = 0x7f03006f;
    public static int queers_list_row = 0x7f030070;
    public static int rateme = 0x7f030071;
    public static int recommend = 0x7f030072;
    public static int recommend_activity = 0x7f030073;
    public static int recommend_fragment = 0x7f030074;
    public static int recorder_activity = 0x7f030075;
    public static int register = 0x7f030076;
    public static int reset_password = 0x7f030077;
    public static int responsive_content_frame = 0x7f030078;
    public static int reward_last_row = 0x7f030079;
    public static int reward_row = 0x7f03007a;
    public static int root_pull_to_zoom_scroll_view = 0x7f03007b;
    public static int rx_style_dialog = 0x7f03007c;
    public static int rx_style_dialog_middle = 0x7f03007d;
    public static int rx_style_dialog_right = 0x7f03007e;
    public static int selection_list_layout = 0x7f03007f;
    public static int selector_list_item = 0x7f030080;
    public static int self_post_activity = 0x7f030081;
    public static int setting = 0x7f030082;
    /**
     * The two spinner layouts sit at indices 0x83 and 0x84, that is 131 and 132.
     */
    public static int sherlock_spinner_dropdown_item = 0x7f030083;
    public static int sherlock_spinner_item = 0x7f030084;
    public static int showvideo_activity = 0x7f030085;
    public static int skyblue_editpage = 0x7f030086;
    public static int skyblue_editpage_at_layout = 0x7f030087;
    public static int skyblue_editpage_inc_image_layout = 0x7f030088;
    public static int skyblue_share_actionbar = 0x7f030089;
    public static int skyblue_share_platform_list = 0x7f03008a;
    public static int skyblue_share_platform_list_item = 0x7f03008b;
    public static int slidingmenumain = 0x7f03008c;
    public static int smssdk_back_verify_dialog = 0x7f03008d;
    public static int smssdk_contact_detail_page = 0x7f03008e;
    public static int smssdk_contact_list_page = 0x7f03008f;
    public static int smssdk_contacts_listview_item = 0x7f030090;
    public static int smssdk_country_list_page = 0x7f030091;
    public static int smssdk_input_identify_num_page = 0x7f030092;
    public static int smssdk_listview_title_layout = 0x7f030093;
    public static int smssdk_progress_dialog = 0x7f030094;
    public static int smssdk_regist_page = 0x7f030095;
    public static int smssdk_search_title_layout = 0x7f030096;
    public static int smssdk_send_msg_dialog = 0x7f030097;
    public static int smssdk_title_layout = 0x7f030098;
    /**
     * splash is 0x7f030099, entry 153 (9 × 16 + 9).
     */
    public static int splash = 0x7f030099;
    public static int square_feeds_list = 0x7f03009a;
    public static int star_level = 0x7f03009b;
    public static int store_activity = 0x7f03009c;
    public static int store_activity_cn = 0x7f03009d;
    public static int tag_row = 0x7f03009e;
    public static int tag_selection_grid = 0x7f03009f;
    public static int tag_view = 0x7f0300a0;
    public static int take_picture_activity = 0x7f0300a1;
    public static int text_tab_layout = 0x7f0300a2;
    public static int three_star_verify_choose = 0x7f0300a3;
    public static int umeng_common_download_notification = 0x7f0300a4;
    public static int umeng_update_dialog = 0x7f0300a5;
    public static int unread_badge = 0x7f0300a6;
    public static int user_descption = 0x7f0300a7;
    public static int user_profile = 0x7f0300a8;
    public static int user_tag_layout = 0x7f0300a9;
    public static int verify_audio = 0x7f0300aa;
    public static int verify_fragment = 0x7f0300ab;
    public static int verify_fragment_activity = 0x7f0300ac;
    public static int verify_picture = 0x7f0300ad;
    public static int verify_video = 0x7f0300ae;
    public static int video_progress = 0x7f0300af;
    public static int vip_store = 0x7f0300b0;
    public static int volume_view = 0x7f0300b1;
    public static int webread_activity_layout = 0x7f0300b2;
    public static int webread_fragment = 0x7f0300b3;
    public static int wheel_item = 0x7f0300b4;
    public static int wheel_selector_item = 0x7f0300b5;
    /**
     * Last and highest layout ID, entry 0xb6 (182); counting from index 0 that makes 183 layouts,
     * and no field in this class uses a higher index.
     */
    public static int xml_type_layout = 0x7f0300b6;
}
