/*
 * Maps each named color resource to its int resource ID, which Android calls such as
 * Resources.getColor or View.setBackgroundResource take to look up the actual color. The class
 * holds only public static final int fields and a no-argument constructor, with no methods and no
 * mutable state. Each field is a compile-time constant, so Java copies its value into every class
 * that reads it, and a changed value here reaches those callers only once they are recompiled. All
 * IDs fall between 2131165184 (smssdk_white) and 2131165477 (tab_colors), and all share that base,
 * differing only by a small offset.
 */
package com.quasano.peonylespark.google;

public final class R$color {
    /**
     * Fields are sorted by name, not by ID. TextColorBlack is 2131165193 and TextColorWhite is
     * 2131165194, yet TextColorGray, listed between them, is 2131165195, so a field's position
     * never tells you its ID.
     */
    public static final int TextColorBlack = 2131165193;
    public static final int TextColorGray = 2131165195;
    public static final int TextColorWhite = 2131165194;
    public static final int ToastBgColor = 2131165196;
    /**
     * Names starting with abs__ do not form one block of IDs. The two background entries are
     * 2131165218 and 2131165219, the four bright_foreground entries are 2131165220 to 2131165223,
     * and the four primary_text entries jump to 2131165470 through 2131165473. Related names need
     * not have neighbouring IDs.
     */
    public static final int abs__background_holo_dark = 2131165218;
    public static final int abs__background_holo_light = 2131165219;
    public static final int abs__bright_foreground_disabled_holo_dark = 2131165222;
    public static final int abs__bright_foreground_disabled_holo_light = 2131165223;
    public static final int abs__bright_foreground_holo_dark = 2131165220;
    public static final int abs__bright_foreground_holo_light = 2131165221;
    public static final int abs__primary_text_disable_only_holo_dark = 2131165470;
    public static final int abs__primary_text_disable_only_holo_light = 2131165471;
    public static final int abs__primary_text_holo_dark = 2131165472;
    public static final int abs__primary_text_holo_light = 2131165473;
    public static final int actionbutton_divider_color = 2131165294;
    public static final int alpha_gray = 2131165448;
    public static final int alpha_pink = 2131165449;
    public static final int alpha_white = 2131165447;
    public static final int avatar_border = 2131165308;
    public static final int background_dark = 2131165271;
    /**
     * background_normal and its variants take the consecutive IDs 2131165264 to 2131165268 in the
     * order normal, press, selected, sub, press_sub. That is not the alphabetical order they are
     * listed in: normal_press_sub (2131165268) appears before normal_selected (2131165266).
     */
    public static final int background_normal = 2131165264;
    public static final int background_normal_press = 2131165265;
    public static final int background_normal_press_sub = 2131165268;
    public static final int background_normal_selected = 2131165266;
    public static final int background_normal_sub = 2131165267;
    public static final int background_tab_pressed = 2131165227;
    public static final int background_undercard = 2131165269;
    public static final int background_undercard_press = 2131165270;
    public static final int bgColor = 2131165201;
    public static final int bg_bottom_tip = 2131165386;
    public static final int bg_dark_splitter = 2131165278;
    public static final int bg_dark_splitter_press = 2131165279;
    public static final int bg_eventdynamiclist = 2131165385;
    public static final int bg_feedapp_event = 2131165257;
    public static final int bg_feedapp_event_border = 2131165258;
    public static final int bg_feedapp_game = 2131165254;
    public static final int bg_feedapp_game_border = 2131165255;
    public static final int bg_feedlist = 2131165395;
    public static final int bg_filter_selected = 2131165379;
    public static final int bg_filter_selected_line = 2131165380;
    public static final int bg_floattxt_action = 2131165384;
    public static final int bg_group_waiting = 2131165370;
    public static final int bg_groupower = 2131165371;
    public static final int bg_headerbar_spinner_normal = 2131165365;
    public static final int bg_headerbar_spinner_press = 2131165367;
    public static final int bg_headerbar_spinner_selected = 2131165366;
    public static final int bg_message_audiorecord = 2131165252;
    public static final int bg_normal_color = 2131165368;
    public static final int bg_normal_dark = 2131165280;
    public static final int bg_notice_bubble = 2131165405;
    public static final int bg_pay_price = 2131165415;
    public static final int bg_photo_bellow_tip = 2131165369;
    public static final int bg_profile_feed = 2131165397;
    public static final int bg_publish_mulipic = 2131165387;
    public static final int bg_red = 2131165343;
    public static final int bg_red_process = 2131165344;
    public static final int bg_sitetype_normal = 2131165373;
    public static final int bg_sitetype_selected = 2131165374;
    public static final int bg_tail_normal = 2131165406;
    public static final int bg_tail_pressed = 2131165407;
    public static final int bg_tie_tiebaname_normal = 2131165399;
    public static final int bg_tie_tiebaname_press = 2131165400;
    public static final int bg_tie_topyellow = 2131165398;
    public static final int bg_tieba_page = 2131165262;
    public static final int bg_tieba_page_item = 2131165263;
    public static final int bg_tips_normal = 2131165375;
    public static final int bg_tips_press = 2131165376;
    public static final int bg_vip_avatar_default = 2131165382;
    public static final int bg_warning = 2131165392;
    public static final int bg_welcome = 2131165378;
    public static final int black = 2131165229;
    public static final int black_imagepicker = 2131165404;
    public static final int black_tips = 2131165356;
    public static final int blackwith10tran = 2131165233;
    public static final int blue = 2131165272;
    public static final int bottombar_text_normal_color = 2131165297;
    public static final int bottomtab = 2131165301;
    public static final int btnColor = 2131165197;
    public static final int btn_triangle_normal = 2131165361;
    public static final int btn_triangle_pressed = 2131165362;
    public static final int chat_btn_submit_normal = 2131165389;
    public static final int chat_btn_submit_press = 2131165390;
    public static final int chat_isfocus_bottom_line = 2131165401;
    public static final int chat_tab_stroke = 2131165315;
    public static final int classic_gray_b2 = 2131165462;
    public static final int common_action_bar_splitter = 2131165217;
    /**
     * The common_signin_btn text colors come in a dark set and a light set of four. Each set is
     * ordered default, pressed, disabled, focused, with dark at 2131165208 to 2131165211 and light
     * at 2131165212 to 2131165215. common_signin_btn_text_dark and common_signin_btn_text_light,
     * at 2131165474 and 2131165475, are separate entries from both sets.
     */
    public static final int common_signin_btn_dark_text_default = 2131165208;
    public static final int common_signin_btn_dark_text_disabled = 2131165210;
    public static final int common_signin_btn_dark_text_focused = 2131165211;
    public static final int common_signin_btn_dark_text_pressed = 2131165209;
    public static final int common_signin_btn_default_background = 2131165216;
    public static final int common_signin_btn_light_text_default = 2131165212;
    public static final int common_signin_btn_light_text_disabled = 2131165214;
    public static final int common_signin_btn_light_text_focused = 2131165215;
    public static final int common_signin_btn_light_text_pressed = 2131165213;
    public static final int common_signin_btn_text_dark = 2131165474;
    public static final int common_signin_btn_text_light = 2131165475;
    public static final int contact_indicator_color = 2131165377;
    public static final int dark_gray = 2131165236;
    public static final int dark_red = 2131165231;
    public static final int devideline = 2131165273;
    public static final int devideline_listview = 2131165274;
    public static final int devideline_messageplug = 2131165276;
    public static final int devideline_undercard = 2131165275;
    public static final int devideline_warning = 2131165394;
    public static final int dialog_alpha = 2131165460;
    public static final int dialog_backgroud_full = 2131165248;
    public static final int dialog_background = 2131165251;
    public static final int dialog_blue = 2131165461;
    public static final int dialog_btn_normal = 2131165250;
    public static final int dialog_btn_press = 2131165249;
    public static final int dialog_divider = 2131165247;
    public static final int dialog_item_normal = 2131165245;
    public static final int dialog_item_press = 2131165246;
    public static final int dialog_text = 2131165453;
    public static final int dialog_tiltle_blue = 2131165207;
    /**
     * The downLoad entries give text and background colors per state. Text has normal (2131165202)
     * and pressed (2131165203). Background has normal (2131165204), focused (2131165205) and
     * pressed (2131165206). No text entry exists for the focused state.
     */
    public static final int downLoadBackFocus = 2131165205;
    public static final int downLoadBackNomal = 2131165204;
    public static final int downLoadBackPressed = 2131165206;
    public static final int downLoadTextNomal = 2131165202;
    public static final int downLoadTextPressed = 2131165203;
    public static final int download_progressbar_bg = 2131165355;
    public static final int dropbar_backgroud_color = 2131165298;
    public static final int dropbar_text_color = 2131165299;
    public static final int feed_light_color = 2131165455;
    public static final int feed_list_background = 2131165456;
    public static final int feed_tag = 2131165442;
    public static final int feed_tag_text = 2131165443;
    public static final int feed_text_color = 2131165454;
    public static final int feed_text_note_transparent = 2131165391;
    public static final int feeditem_portraitline = 2131165396;
    public static final int font_light = 2131165290;
    public static final int font_publish_btntext = 2131165388;
    public static final int font_vip_name = 2131165307;
    public static final int friend_search_bar_belowline = 2131165364;
    public static final int friend_search_bar_bg = 2131165363;
    public static final int friend_tab_bg = 2131165331;
    public static final int friend_tab_end_line = 2131165332;
    /**
     * gender_male (2131165329) sits one ID below gender_famal (2131165330), the reverse of their
     * listed order.
     */
    public static final int gender_famal = 2131165330;
    public static final int gender_male = 2131165329;
    public static final int gray = 2131165240;
    public static final int green = 2131165237;
    /**
     * Each gradient button state has a start and an end color on consecutive IDs: grey off is
     * 2131165309 and 2131165310, grey on is 2131165311 and 2131165312, and green off is 2131165313
     * and 2131165314. No green on pair is declared here.
     */
    public static final int green_btn_off_end_gradient = 2131165314;
    public static final int green_btn_off_start_gradient = 2131165313;
    public static final int grey_btn_off_end_gradient = 2131165310;
    public static final int grey_btn_off_start_gradient = 2131165309;
    public static final int grey_btn_on_end_gradient = 2131165312;
    public static final int grey_btn_on_start_gradient = 2131165311;
    public static final int grid_state_focused = 2131165451;
    public static final int grid_state_pressed = 2131165450;
    public static final int group_member_count = 2131165372;
    public static final int header_btn_backgroud_press_color = 2131165293;
    public static final int header_btn_text_color_normal = 2131165292;
    public static final int header_divider_color = 2131165291;
    public static final int hi_message_bg_normal = 2131165359;
    public static final int hi_message_bg_select = 2131165360;
    public static final int highlight_bg = 2131165469;
    public static final int light_bg = 2131165445;
    public static final int light_gray = 2131165234;
    public static final int light_notes_color = 2131165300;
    public static final int light_yellow = 2131165235;
    public static final int list_background = 2131165457;
    public static final int maintab_text_normal = 2131165295;
    public static final int maintab_text_selected_color = 2131165296;
    public static final int menu_backgroud = 2131165350;
    public static final int menu_bg_color = 2131165444;
    public static final int menu_border = 2131165353;
    public static final int menu_item_dark = 2131165351;
    public static final int menu_text = 2131165352;
    public static final int message_backgroud = 2131165261;
    public static final int msg_editor_backgroud = 2131165320;
    public static final int msg_emote_divider = 2131165326;
    public static final int msg_emotebar_backgroud = 2131165323;
    public static final int msg_emotebar_item_press = 2131165324;
    public static final int msg_emotebar_item_selected = 2131165325;
    public static final int msg_photo_border = 2131165321;
    public static final int msg_plus_item_press = 2131165322;
    public static final int msg_short_line_normal = 2131165327;
    public static final int msg_short_line_selected = 2131165328;
    /**
     * By ID, the four msg_status colors run sent (2131165316), sending (2131165317), read
     * (2131165318) and failed (2131165319). Their alphabetical listing reverses this.
     */
    public static final int msg_status_failed = 2131165319;
    public static final int msg_status_read = 2131165318;
    public static final int msg_status_sending = 2131165317;
    public static final int msg_status_sent = 2131165316;
    public static final int msgs_list_row_bg_color = 2131165225;
    public static final int no_unread_notifications = 2131165441;
    public static final int normal_photo_bg = 2131165333;
    public static final int notice_background = 2131165288;
    public static final int orange = 2131165238;
    public static final int press_black = 2131165289;
    public static final int profile_add_avater_normal = 2131165338;
    public static final int profile_add_avater_pressed = 2131165337;
    public static final int profile_add_avater_text_color = 2131165339;
    public static final int profile_avater_bg = 2131165342;
    public static final int profile_avater_cover_normal = 2131165341;
    public static final int profile_avater_cover_selected = 2131165340;
    public static final int profile_bottom_pressed = 2131165336;
    public static final int profile_info_block_bg = 2131165335;
    public static final int profile_photo_bg = 2131165334;
    public static final int profilecount = 2131165416;
    /**
     * radio_color (2131165459) and radio_colors (2131165476) are two distinct IDs despite
     * near-identical names. Referencing the wrong one still compiles but resolves a different
     * resource.
     */
    public static final int radio_color = 2131165459;
    public static final int radio_colors = 2131165476;
    public static final int red = 2131165230;
    public static final int reg_desc_text = 2131165439;
    public static final int roma_black_tips = 2131165357;
    public static final int round_corner_filter_border = 2131165244;
    public static final int round_corner_filter_green = 2131165243;
    public static final int round_normal = 2131165241;
    public static final int round_selected = 2131165242;
    public static final int secondbtntextColor = 2131165199;
    public static final int sharecard_bg = 2131165354;
    public static final int silver = 2131165239;
    /**
     * The nine smssdk_ entries hold the lowest nine color IDs, 2131165184 (smssdk_white) to
     * 2131165192 (smssdk_gray), with no other name in that span.
     */
    public static final int smssdk_black = 2131165191;
    public static final int smssdk_gray = 2131165192;
    public static final int smssdk_gray_press = 2131165185;
    public static final int smssdk_lv_item_divider = 2131165190;
    public static final int smssdk_lv_item_selector = 2131165189;
    public static final int smssdk_lv_title_color = 2131165188;
    public static final int smssdk_lv_tv_color = 2131165187;
    public static final int smssdk_transparent = 2131165186;
    public static final int smssdk_white = 2131165184;
    /**
     * tab_color (2131165458) and tab_colors (2131165477) are separate IDs. As with the radio pair,
     * swapping one for the other compiles but loads a different resource.
     */
    public static final int tab_color = 2131165458;
    public static final int tab_colors = 2131165477;
    public static final int tab_indicator_color = 2131165228;
    public static final int textColorforCheckBox = 2131165200;
    public static final int textColorforItemTitle = 2131165198;
    public static final int text_actionmessage = 2131165409;
    public static final int text_alpha_gray = 2131165403;
    public static final int text_color_blue = 2131165302;
    public static final int text_color_line_normal = 2131165306;
    public static final int text_color_line_press = 2131165305;
    public static final int text_content = 2131165282;
    public static final int text_desc = 2131165283;
    public static final int text_empty = 2131165286;
    public static final int text_feedapp_event = 2131165259;
    public static final int text_feedapp_game = 2131165256;
    public static final int text_highlight = 2131165284;
    public static final int text_link = 2131165287;
    public static final int text_messageitem_name = 2131165408;
    public static final int text_press_color = 2131165304;
    public static final int text_profile_title = 2131165402;
    public static final int text_selected_color = 2131165303;
    public static final int text_title = 2131165281;
    public static final int text_undercard = 2131165285;
    public static final int text_warning = 2131165393;
    public static final int textcolor_disable = 2131165253;
    public static final int timestampline = 2131165277;
    public static final int title_red = 2131165464;
    /**
     * The nineteen traffic_ colors fill every ID from 2131165417 (traffic_tv_top) to 2131165435
     * (traffic_else_pole) with no other name in between. traffic_divider (2131165418) and
     * traffic_axis (2131165419) come right after traffic_tv_top.
     */
    public static final int traffic_axis = 2131165419;
    public static final int traffic_axis_text = 2131165421;
    public static final int traffic_bigimage_pole = 2131165434;
    public static final int traffic_divider = 2131165418;
    public static final int traffic_else_pole = 2131165435;
    public static final int traffic_group_pole = 2131165433;
    public static final int traffic_pole = 2131165420;
    public static final int traffic_single_left_line = 2131165424;
    public static final int traffic_single_long_pole = 2131165426;
    public static final int traffic_single_num = 2131165428;
    public static final int traffic_single_pole = 2131165425;
    public static final int traffic_single_tv_text = 2131165427;
    public static final int traffic_tv_above = 2131165423;
    public static final int traffic_tv_avatar = 2131165431;
    public static final int traffic_tv_bigimage = 2131165430;
    public static final int traffic_tv_else = 2131165432;
    public static final int traffic_tv_group = 2131165429;
    public static final int traffic_tv_top = 2131165417;
    public static final int traffic_week_line = 2131165422;
    public static final int translucent = 2131165440;
    public static final int transparent = 2131165232;
    public static final int transparent_background = 2131165349;
    public static final int transparent_white = 2131165446;
    public static final int unberlineview_bottomline = 2131165438;
    public static final int unberlineview_dividingline = 2131165436;
    public static final int unberlineview_text = 2131165437;
    /**
     * userguid_index1 to userguid_index5 map to five consecutive IDs, 2131165410 to 2131165414.
     * The suffix n therefore gives 2131165409 + n, but only n from 1 to 5 has a field.
     */
    public static final int userguid_index1 = 2131165410;
    public static final int userguid_index2 = 2131165411;
    public static final int userguid_index3 = 2131165412;
    public static final int userguid_index4 = 2131165413;
    public static final int userguid_index5 = 2131165414;
    /**
     * The verify_ colors run red (2131165465), gray (2131165466), green (2131165467) and tips
     * (2131165468), which is not the order they are listed in.
     */
    public static final int verify_gray = 2131165466;
    public static final int verify_green = 2131165467;
    public static final int verify_red = 2131165465;
    public static final int verify_tips = 2131165468;
    public static final int vip_sex_info_bg = 2131165358;
    /**
     * wechat_green (2131165463) sits next to dialog_blue (2131165461) and title_red (2131165464)
     * by ID, although the names are far apart in this alphabetical list.
     */
    public static final int wechat_green = 2131165463;
    public static final int weibo_bg_drive = 2131165348;
    public static final int weibo_bg_profile = 2131165347;
    public static final int weibo_bg_top = 2131165345;
    public static final int weibo_text_name = 2131165346;
    public static final int welcome_backgroud = 2131165260;
    public static final int welcome_blue = 2131165383;
    public static final int welcomephoto_item_tv = 2131165381;
    public static final int wheel_selector = 2131165452;
    public static final int white = 2131165226;
    public static final int windowBackground_color = 2131165224;

    /**
     * Every member is static, so an instance carries no state; callers read the constants through
     * the class name.
     */
    public R$color() {
    }
}
