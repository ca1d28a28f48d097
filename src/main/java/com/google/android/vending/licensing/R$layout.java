/*
 * Holds Android layout resource IDs as public static int fields, one per layout, for code that
 * inflates or sets a view by ID. The values rise in steps of one from 2130903040 at the first
 * field to 2130903222 at the last, in the same alphabetical order as the names, so a field's place
 * in the list and its value agree. The class has no methods beyond an empty constructor. Callers
 * reach every entry through the class name, and the fields are not final, so each read takes the
 * current value at run time.
 */
package com.google.android.vending.licensing;

/**
 * Final, so no subclass can add or shadow entries; every member except the constructor is static,
 * so callers write R$layout.name and never need an instance.
 */
public final class R$layout {
    /**
     * Lowest ID in the class. Each later field adds one, so an entry's value is 2130903040 plus
     * its zero-based position; for example abs__action_bar_tab at position 1 is 2130903041.
     */
    public static int abs__action_bar_home = 2130903040;
    /**
     * Not final, so this is not a compile-time constant: code that uses it reads the field when it
     * runs instead of having the number copied in when compiled, and an assignment anywhere in the
     * program would change what later reads see.
     */
    public static int abs__action_bar_tab = 2130903041;
    public static int abs__action_bar_tab_bar_view = 2130903042;
    public static int abs__action_bar_title_item = 2130903043;
    public static int abs__action_menu_item_layout = 2130903044;
    public static int abs__action_menu_layout = 2130903045;
    public static int abs__action_mode_bar = 2130903046;
    public static int abs__action_mode_close_item = 2130903047;
    public static int abs__activity_chooser_view = 2130903048;
    public static int abs__activity_chooser_view_list_item = 2130903049;
    public static int abs__list_menu_item_checkbox = 2130903050;
    public static int abs__list_menu_item_icon = 2130903051;
    public static int abs__list_menu_item_radio = 2130903052;
    public static int abs__popup_menu_item_layout = 2130903053;
    public static int abs__screen_action_bar = 2130903054;
    public static int abs__screen_action_bar_overlay = 2130903055;
    public static int abs__screen_simple = 2130903056;
    public static int abs__screen_simple_overlay_action_mode = 2130903057;
    public static int abs__search_dropdown_item_icons_2line = 2130903058;
    public static int abs__search_view = 2130903059;
    /**
     * Last of the 21 entries with the abs__ prefix, which fill the values 2130903040 through
     * 2130903060 without a gap.
     */
    public static int abs__simple_dropdown_hint = 2130903060;
    /**
     * One past abs__simple_dropdown_hint. The names sort letter by letter, so account_ follows
     * abs__ because b comes before c, and the numbering simply carries on.
     */
    public static int account_bound_activity = 2130903061;
    public static int account_privacy_set = 2130903062;
    public static int action_noti_bar = 2130903063;
    public static int activity_feedback = 2130903064;
    public static int activity_lock = 2130903065;
    public static int activity_lock_setup = 2130903066;
    public static int activity_main = 2130903067;
    public static int activity_notification = 2130903068;
    public static int activity_pull_to_zoom_scroll_view = 2130903069;
    public static int activity_pull_to_zoom_scroll_view_low_version = 2130903070;
    public static int add_feed = 2130903071;
    public static int album_grid_row = 2130903072;
    public static int alipay = 2130903073;
    public static int alipay_title = 2130903074;
    public static int baidu_map = 2130903075;
    public static int banner = 2130903076;
    public static int biaoqing_grid = 2130903077;
    public static int billing = 2130903078;
    public static int billing_row = 2130903079;
    public static int change_password = 2130903080;
    public static int chat_icon_grid_item = 2130903081;
    public static int chat_message = 2130903082;
    /**
     * The eight chatting_item_msg_text entries take 2130903083 to 2130903090. All four left
     * variants come before the right ones, so each left entry and its right counterpart differ by
     * four, as with 2130903083 here and 2130903087 for chatting_item_msg_text_right.
     */
    public static int chatting_item_msg_text_left = 2130903083;
    public static int chatting_item_msg_text_left_img = 2130903084;
    public static int chatting_item_msg_text_left_loc = 2130903085;
    public static int chatting_item_msg_text_left_voice = 2130903086;
    public static int chatting_item_msg_text_right = 2130903087;
    public static int chatting_item_msg_text_right_img = 2130903088;
    public static int chatting_item_msg_text_right_loc = 2130903089;
    public static int chatting_item_msg_text_right_voice = 2130903090;
    public static int check_in = 2130903091;
    public static int choose_griditem = 2130903092;
    public static int collapsible_textview = 2130903093;
    public static int comment_list = 2130903094;
    public static int comment_row = 2130903095;
    public static int commom_back_btn = 2130903096;
    public static int cropimage = 2130903097;
    public static int date_selector = 2130903098;
    public static int dialog_alert = 2130903099;
    public static int edit_profile = 2130903100;
    public static int edit_tags = 2130903101;
    public static int feeds_header_row = 2130903102;
    public static int feeds_list = 2130903103;
    public static int feeds_row = 2130903104;
    public static int feeds_row_no_pic = 2130903105;
    public static int feeds_tag_row = 2130903106;
    public static int first_page = 2130903107;
    public static int first_page_tabs = 2130903108;
    public static int flirt_info = 2130903109;
    public static int forget_password = 2130903110;
    public static int friends_list_row = 2130903111;
    public static int friends_list_vip = 2130903112;
    public static int friends_view_pager = 2130903113;
    public static int full_image = 2130903114;
    public static int go_to_bd = 2130903115;
    public static int go_to_google = 2130903116;
    public static int grid_change_selection = 2130903117;
    public static int grid_item = 2130903118;
    public static int image_grid_fragment = 2130903119;
    public static int include_diloag_nearby_filter = 2130903120;
    public static int ju_bao_activity = 2130903121;
    public static int jubao = 2130903122;
    public static int likes_row_layout = 2130903123;
    public static int load_more = 2130903124;
    public static int logon = 2130903125;
    /**
     * Position 86 in the list, so its value is 2130903040 plus 86, giving 2130903126. The same sum
     * checks any other entry.
     */
    public static int main = 2130903126;
    public static int map = 2130903127;
    public static int mega_flirt = 2130903128;
    public static int members_around = 2130903129;
    public static int members_tabs = 2130903130;
    public static int menu_frame = 2130903131;
    public static int menu_list = 2130903132;
    public static int menu_list_header_row = 2130903133;
    public static int menu_list_row = 2130903134;
    public static int menu_list_section_header = 2130903135;
    public static int menu_list_tag_row = 2130903136;
    public static int message_row = 2130903137;
    public static int noti_list_row = 2130903138;
    /**
     * The name is used exactly as spelled, so callers must write notificaiton_setting to reach
     * this ID.
     */
    public static int notificaiton_setting = 2130903139;
    public static int notification_item = 2130903140;
    public static int notification_list_activity = 2130903141;
    public static int notification_list_item = 2130903142;
    public static int panel_item = 2130903143;
    public static int photo_full_screen = 2130903144;
    public static int popup_window = 2130903145;
    public static int post_feed_set = 2130903146;
    public static int profile_content_view = 2130903147;
    public static int profile_head_view = 2130903148;
    public static int profile_zoom_view = 2130903149;
    public static int queers_grid = 2130903150;
    public static int queers_item = 2130903151;
    public static int queers_list_row = 2130903152;
    public static int rateme = 2130903153;
    public static int recommend = 2130903154;
    public static int recommend_activity = 2130903155;
    public static int recommend_fragment = 2130903156;
    public static int recorder_activity = 2130903157;
    public static int register = 2130903158;
    public static int reset_password = 2130903159;
    public static int responsive_content_frame = 2130903160;
    public static int reward_last_row = 2130903161;
    public static int reward_row = 2130903162;
    public static int root_pull_to_zoom_scroll_view = 2130903163;
    public static int rx_style_dialog = 2130903164;
    public static int rx_style_dialog_middle = 2130903165;
    public static int rx_style_dialog_right = 2130903166;
    public static int selection_list_layout = 2130903167;
    public static int selector_list_item = 2130903168;
    public static int self_post_activity = 2130903169;
    public static int setting = 2130903170;
    /**
     * The sherlock_ names are lowercase and sort among the app's own names by their first letter,
     * not next to the abs__ group at the top.
     */
    public static int sherlock_spinner_dropdown_item = 2130903171;
    public static int sherlock_spinner_item = 2130903172;
    public static int showvideo_activity = 2130903173;
    public static int skyblue_editpage = 2130903174;
    public static int skyblue_editpage_at_layout = 2130903175;
    public static int skyblue_editpage_inc_image_layout = 2130903176;
    public static int skyblue_share_actionbar = 2130903177;
    public static int skyblue_share_platform_list = 2130903178;
    public static int skyblue_share_platform_list_item = 2130903179;
    public static int slidingmenumain = 2130903180;
    /**
     * First of twelve consecutive smssdk_ entries, which run from 2130903181 to 2130903192 and end
     * at smssdk_title_layout.
     */
    public static int smssdk_back_verify_dialog = 2130903181;
    public static int smssdk_contact_detail_page = 2130903182;
    public static int smssdk_contact_list_page = 2130903183;
    public static int smssdk_contacts_listview_item = 2130903184;
    public static int smssdk_country_list_page = 2130903185;
    public static int smssdk_input_identify_num_page = 2130903186;
    public static int smssdk_listview_title_layout = 2130903187;
    public static int smssdk_progress_dialog = 2130903188;
    public static int smssdk_regist_page = 2130903189;
    public static int smssdk_search_title_layout = 2130903190;
    public static int smssdk_send_msg_dialog = 2130903191;
    public static int smssdk_title_layout = 2130903192;
    public static int splash = 2130903193;
    public static int square_feeds_list = 2130903194;
    public static int star_level = 2130903195;
    public static int store_activity = 2130903196;
    public static int store_activity_cn = 2130903197;
    public static int tag_row = 2130903198;
    public static int tag_selection_grid = 2130903199;
    public static int tag_view = 2130903200;
    public static int take_picture_activity = 2130903201;
    public static int text_tab_layout = 2130903202;
    public static int three_star_verify_choose = 2130903203;
    /**
     * The two umeng_ entries sit side by side at 2130903204 and 2130903205 because their names
     * sort together.
     */
    public static int umeng_common_download_notification = 2130903204;
    public static int umeng_update_dialog = 2130903205;
    public static int unread_badge = 2130903206;
    public static int user_descption = 2130903207;
    public static int user_profile = 2130903208;
    public static int user_tag_layout = 2130903209;
    public static int verify_audio = 2130903210;
    public static int verify_fragment = 2130903211;
    public static int verify_fragment_activity = 2130903212;
    public static int verify_picture = 2130903213;
    public static int verify_video = 2130903214;
    public static int video_progress = 2130903215;
    public static int vip_store = 2130903216;
    public static int volume_view = 2130903217;
    public static int webread_activity_layout = 2130903218;
    public static int webread_fragment = 2130903219;
    public static int wheel_item = 2130903220;
    public static int wheel_selector_item = 2130903221;
    /**
     * Highest ID. 2130903222 minus 2130903040 is 182, so with steps of one the list holds 183
     * entries, which matches the number of fields. Adding a field by name order would mean
     * renumbering every field after it to keep value and position in step.
     */
    public static int xml_type_layout = 2130903222;

    /**
     * Empty public constructor. Every field is static, so an instance holds no state of its own
     * and offers nothing beyond what R$layout.name already gives.
     */
    public R$layout() {
    }
}
