/*
 * Holds the integer resource IDs of string resources, one public static int per string, so Java
 * code can name a string and pass the number to Android's Context.getString or
 * Resources.getString, which return the text for the current locale. No text and no methods live
 * here. Every value lies between 0x7f080000 and 0x7f0802f1, and the fields are listed by name,
 * capitalised names first, not by value. Because the fields are not final they are not
 * compile-time constants, so each use reads the field at run time instead of inlining the number,
 * and none can label a switch case. Nothing here checks that an ID has a packaged resource;
 * Resources.getString throws Resources.NotFoundException for an ID with no entry.
 */
package com.nostra13.universalimageloader;

/**
 * Declared final and holding only static fields, so callers read values as R$string.app_name and
 * never need an instance. An ID printed as a plain int shows up in decimal: Aquarius, 0x7f080120,
 * prints as 2131231008, because 0x7f000000 is 2130706432, 0x00080000 adds 524288 and 0x120 adds
 * 288.
 */
public final class R$string {
	/**
	 * The twelve sign fields take consecutive values from Capricorn at 0x7f08011f to Sagittarius
	 * at 0x7f08012a, in the order Capricorn, Aquarius, Pisces, Aries and so on to Sagittarius.
	 * They follow constellation at 0x7f08011e. Aquarius is Capricorn plus one and Sagittarius is
	 * Capricorn plus 11 (0x12a minus 0x11f). Code that steps through signs by adding an offset to
	 * Capricorn depends on this value order, not on the alphabetical order of the lines here.
	 */
	public static int Aquarius = 0x7f080120;
	public static int Aries = 0x7f080122;
	public static int Cancer = 0x7f080125;
	public static int Capricorn = 0x7f08011f;
	public static int Gemini = 0x7f080124;
	public static int Leo = 0x7f080126;
	public static int Libra = 0x7f080128;
	public static int Pisces = 0x7f080121;
	public static int Sagittarius = 0x7f08012a;
	public static int Scorpio = 0x7f080129;
	/**
	 * Its value 0x7f08015b continues message_notification, comments_notification and
	 * visits_notification at 0x7f080158 to 0x7f08015a. The capital S sorts it among the sign
	 * names, so look for related entries by value or by name, not by position in the list.
	 */
	public static int System_notification = 0x7f08015b;
	public static int Taurus = 0x7f080123;
	/**
	 * The UM-prefixed fields fill 0x7f0802e4 through 0x7f0802f1, directly after the umeng_common_
	 * entries at 0x7f0802d5 to 0x7f0802e3. Together they form the top of the range, and
	 * UMUpdateCheck at 0x7f0802f1 is the largest value in the class. Their capitalised names sort
	 * them before every lowercase name rather than beside umeng_common_.
	 */
	public static int UMAppUpdate = 0x7f0802ec;
	public static int UMBreak_Network = 0x7f0802e4;
	public static int UMDialog_InstallAPK = 0x7f0802f0;
	public static int UMGprsCondition = 0x7f0802ea;
	public static int UMIgnore = 0x7f0802ee;
	public static int UMNewVersion = 0x7f0802e6;
	public static int UMNotNow = 0x7f0802ed;
	public static int UMTargetSize = 0x7f0802e9;
	public static int UMToast_IsUpdating = 0x7f0802ef;
	public static int UMUpdateCheck = 0x7f0802f1;
	public static int UMUpdateContent = 0x7f0802e7;
	public static int UMUpdateNow = 0x7f0802eb;
	public static int UMUpdateSize = 0x7f0802e8;
	public static int UMUpdateTitle = 0x7f0802e5;
	public static int Virgo = 0x7f080127;
	public static int about = 0x7f0801e5;
	public static int about_link = 0x7f0800dd;
	/**
	 * The abs__ fields occupy 0x7f08007b to 0x7f080087, but the name order does not follow the
	 * values. The searchview_description entries run search 0x83, query 0x84, clear 0x85, submit
	 * 0x86 and voice 0x87. The two shareactionprovider entries hold 0x81 and 0x82 yet are listed
	 * after them.
	 */
	public static int abs__action_bar_home_description = 0x7f08007b;
	public static int abs__action_bar_up_description = 0x7f08007c;
	public static int abs__action_menu_overflow_description = 0x7f08007d;
	public static int abs__action_mode_done = 0x7f08007e;
	public static int abs__activity_chooser_view_see_all = 0x7f08007f;
	public static int abs__activitychooserview_choose_application = 0x7f080080;
	public static int abs__searchview_description_clear = 0x7f080085;
	public static int abs__searchview_description_query = 0x7f080084;
	public static int abs__searchview_description_search = 0x7f080083;
	public static int abs__searchview_description_submit = 0x7f080086;
	public static int abs__searchview_description_voice = 0x7f080087;
	public static int abs__shareactionprovider_share_with = 0x7f080081;
	public static int abs__shareactionprovider_share_with_application = 0x7f080082;
	/**
	 * The binding-status strings form one run: account_bound 0x7f08027d, phone_bound 0x7f08027e,
	 * weibo_bound 0x7f08027f, weixin_bound 0x7f080280, twitter_bound 0x7f080281, facebook_bound
	 * 0x7f080282, then un_bound 0x7f080283 and bounded 0x7f080284. Each is its own resource, so
	 * changing one status text leaves the others unchanged.
	 */
	public static int account_bound = 0x7f08027d;
	public static int account_freeze_tips = 0x7f0801be;
	public static int account_warning_a_week = 0x7f0801bd;
	public static int account_warning_tips = 0x7f0801bc;
	public static int add = 0x7f08017d;
	public static int add_custom_tags = 0x7f08016d;
	public static int age = 0x7f0801b8;
	public static int ago = 0x7f08011d;
	public static int agree_terms = 0x7f0801e1;
	public static int all = 0x7f0801b6;
	public static int app_download_url = 0x7f0800e5;
	public static int app_icon_url = 0x7f080265;
	public static int app_name = 0x7f080072;
	public static int app_tips = 0x7f08014b;
	public static int app_url = 0x7f0800e4;
	public static int attach_video = 0x7f08026b;
	/**
	 * audio_too_short and audio_too_long, at 0x7f080297 and 0x7f080298, are separate resources
	 * from record_too_short and record_too_long at 0x7f0802cd and 0x7f0802ce, and from
	 * time_too_short at 0x7f0801a6. A duration message must be edited under the exact field its
	 * caller passes.
	 */
	public static int audio_too_long = 0x7f080298;
	public static int audio_too_short = 0x7f080297;
	public static int audio_verify = 0x7f08028f;
	/**
	 * The auth_client_ fields sit at 0x7f08006b to 0x7f080070. They come directly after
	 * common_signin_button_text_long at 0x7f08006a and just before
	 * location_client_powered_by_google at 0x7f080071, starting with using_bad_version_title
	 * rather than with the first name alphabetically.
	 */
	public static int auth_client_needs_enabling_title = 0x7f08006c;
	public static int auth_client_needs_installation_title = 0x7f08006d;
	public static int auth_client_needs_update_title = 0x7f08006e;
	public static int auth_client_play_services_err_notification_msg = 0x7f08006f;
	public static int auth_client_requested_by_msg = 0x7f080070;
	public static int auth_client_using_bad_version_title = 0x7f08006b;
	public static int automatic_save = 0x7f08025a;
	public static int avatar = 0x7f0801b5;
	public static int avatar_tips1 = 0x7f080133;
	public static int average_per_day = 0x7f08021f;
	public static int average_per_month = 0x7f080170;
	public static int back = 0x7f0800f1;
	public static int backhomepage = 0x7f0801b3;
	public static int badge_url = 0x7f0800e8;
	/**
	 * The key fields and their _g and debug_ variants are distinct IDs, for example baidu_key,
	 * baidu_key_g and debug_baidu_key at 0x7f0800e1, 0x7f0800e2 and 0x7f0800e3. Each field holds
	 * only the ID, and the configured text is read from resources at run time. Which text a caller
	 * gets depends on which ID it passes, and nothing in this class chooses between the variants.
	 */
	public static int baidu_key = 0x7f0800e1;
	public static int baidu_key_g = 0x7f0800e2;
	public static int been_invited = 0x7f0801d7;
	public static int billing_tip_date_title = 0x7f080189;
	public static int billing_tip_title = 0x7f08016f;
	public static int birthday = 0x7f08012d;
	public static int black_list = 0x7f080208;
	public static int block = 0x7f080156;
	public static int block_tips = 0x7f080153;
	public static int blood_type = 0x7f08024d;
	public static int bluetooth = 0x7f0800c6;
	public static int bottom1 = 0x7f080134;
	public static int bound_success = 0x7f08028b;
	public static int bounded = 0x7f080284;
	public static int buy_err = 0x7f080217;
	public static int buy_success = 0x7f080216;
	public static int buy_url = 0x7f0800e7;
	public static int camera = 0x7f0801a3;
	public static int cancel = 0x7f08004c;
	public static int cancel_install_alipay = 0x7f080053;
	public static int cancel_install_msp = 0x7f080052;
	public static int change_password1 = 0x7f080140;
	public static int change_password_success = 0x7f080289;
	public static int chat_send_btn = 0x7f08015f;
	public static int check_out = 0x7f0802b5;
	public static int choose_one = 0x7f0802af;
	public static int clear = 0x7f0801ed;
	public static int clear_noti_tips = 0x7f0801e9;
	public static int click_back_key_again = 0x7f08016a;
	public static int click_get_vip = 0x7f0801ec;
	public static int close = 0x7f080259;
	public static int close_account_dialog = 0x7f080247;
	public static int close_account_tips = 0x7f080239;
	public static int close_msg_bg = 0x7f080237;
	public static int close_my_account = 0x7f08023a;
	public static int cm_key = 0x7f080138;
	public static int comments = 0x7f080196;
	public static int comments_notification = 0x7f080159;
	public static int comments_too = 0x7f0801dc;
	public static int commentyourpost = 0x7f080163;
	/**
	 * Each common_google_play_services_ condition has a title and text, and some also have a
	 * button. The install case has two texts, _phone at 0x7f080058 and _tablet at 0x7f080059, so a
	 * caller must pick one itself. update_button sits at 0x7f080068, apart from update_title at
	 * 0x7f08005e and update_text at 0x7f08005f.
	 */
	public static int common_google_play_services_enable_button = 0x7f08005d;
	public static int common_google_play_services_enable_text = 0x7f08005c;
	public static int common_google_play_services_enable_title = 0x7f08005b;
	public static int common_google_play_services_install_button = 0x7f08005a;
	public static int common_google_play_services_install_text_phone = 0x7f080058;
	public static int common_google_play_services_install_text_tablet = 0x7f080059;
	public static int common_google_play_services_install_title = 0x7f080057;
	public static int common_google_play_services_invalid_account_text = 0x7f080063;
	public static int common_google_play_services_invalid_account_title = 0x7f080062;
	public static int common_google_play_services_network_error_text = 0x7f080061;
	public static int common_google_play_services_network_error_title = 0x7f080060;
	public static int common_google_play_services_unknown_issue = 0x7f080064;
	public static int common_google_play_services_unsupported_date_text = 0x7f080067;
	public static int common_google_play_services_unsupported_text = 0x7f080066;
	public static int common_google_play_services_unsupported_title = 0x7f080065;
	public static int common_google_play_services_update_button = 0x7f080068;
	public static int common_google_play_services_update_text = 0x7f08005f;
	public static int common_google_play_services_update_title = 0x7f08005e;
	public static int common_signin_button_text = 0x7f080069;
	public static int common_signin_button_text_long = 0x7f08006a;
	public static int complete = 0x7f0800f2;
	public static int confirm = 0x7f08022b;
	public static int confirm_title = 0x7f08004a;
	public static int connection_fail = 0x7f0800ec;
	public static int constellation = 0x7f08011e;
	public static int content_description_icon = 0x7f08004d;
	public static int continuous_day = 0x7f080273;
	public static int crop_save = 0x7f080076;
	public static int currency_symbol = 0x7f080220;
	public static int days = 0x7f080119;
	public static int debug_baidu_key = 0x7f0800e3;
	public static int debug_gaode_key = 0x7f0800e0;
	public static int delete = 0x7f080181;
	public static int delete_noti = 0x7f080241;
	public static int desc_shrinkup = 0x7f08025b;
	public static int desc_spread = 0x7f08025c;
	public static int desc_tips_title = 0x7f0801ee;
	public static int description = 0x7f080132;
	public static int devices_open_fail = 0x7f08026a;
	public static int directly_level2 = 0x7f0802a9;
	public static int directly_level3 = 0x7f0802aa;
	public static int douban = 0x7f0800b3;
	public static int download = 0x7f080050;
	public static int download_fail = 0x7f080051;
	public static int downloading_image = 0x7f08026e;
	public static int draw_it = 0x7f080276;
	public static int dropbox = 0x7f0800bd;
	public static int edit = 0x7f08017e;
	public static int edit_profile_tips = 0x7f080288;
	public static int edit_tag = 0x7f080191;
	public static int edit_your_tag = 0x7f08016b;
	public static int email = 0x7f0800ae;
	public static int email_hint1 = 0x7f08010c;
	public static int email_label = 0x7f08010f;
	public static int email_register_hint = 0x7f080113;
	public static int empty_desc = 0x7f080157;
	public static int empty_list_tips = 0x7f0801c5;
	public static int enable_your_location = 0x7f08018c;
	public static int encourage_verify_tips = 0x7f0802ab;
	public static int ensure = 0x7f08004b;
	public static int enter_gusture = 0x7f080227;
	public static int enter_gusture_again = 0x7f080228;
	/**
	 * The number in each error_ name belongs to the identifier and has no arithmetic link to the
	 * value. error_500 is 0x7f0801f3, error_8008 is 0x7f0801f4 and error_400 is 0x7f0801f9.
	 * Turning a numeric code into one of these strings needs an explicit table or a by-name lookup
	 * such as Resources.getIdentifier. error_41000 to error_41002 sit apart from the rest, at
	 * 0x7f0802d2 to 0x7f0802d4.
	 */
	public static int error_20003 = 0x7f0801f8;
	public static int error_3002 = 0x7f0801fc;
	public static int error_400 = 0x7f0801f9;
	public static int error_40001 = 0x7f080203;
	public static int error_40002 = 0x7f080204;
	public static int error_40003 = 0x7f080205;
	public static int error_4003 = 0x7f0801fd;
	public static int error_4005 = 0x7f0801fe;
	public static int error_4012 = 0x7f0801ff;
	public static int error_403405 = 0x7f080206;
	public static int error_403406 = 0x7f080207;
	public static int error_41000 = 0x7f0802d2;
	public static int error_41001 = 0x7f0802d3;
	public static int error_41002 = 0x7f0802d4;
	public static int error_500 = 0x7f0801f3;
	public static int error_5001 = 0x7f080200;
	public static int error_501 = 0x7f0801fa;
	public static int error_507 = 0x7f0801fb;
	public static int error_6003 = 0x7f080201;
	public static int error_8001 = 0x7f080202;
	public static int error_8008 = 0x7f0801f4;
	public static int error_9001 = 0x7f0801f5;
	public static int error_9002 = 0x7f0801f6;
	public static int error_9004 = 0x7f0801f7;
	public static int ethnicity = 0x7f080130;
	public static int evernote = 0x7f0800b5;
	public static int expiry_date = 0x7f080225;
	public static int expiry_date_hint = 0x7f080218;
	public static int facebook = 0x7f0800aa;
	public static int facebook_bound = 0x7f080282;
	public static int facebookmessenger = 0x7f0800cf;
	public static int fans_cnt = 0x7f08019a;
	public static int feedback_hint = 0x7f0801b9;
	public static int feedbackt = 0x7f0801ba;
	public static int feeds = 0x7f08020e;
	public static int filter = 0x7f0801ae;
	public static int filtered = 0x7f0801b4;
	public static int find = 0x7f08020c;
	public static int finish = 0x7f080089;
	public static int first_one = 0x7f080243;
	public static int flag_reason = 0x7f0801c8;
	public static int flickr = 0x7f0800bb;
	public static int flirt_info_left_title = 0x7f080255;
	public static int flirt_info_right_title = 0x7f080256;
	public static int flirt_privilege_tips = 0x7f080254;
	public static int flurry_api_key = 0x7f0800e9;
	public static int follow = 0x7f0801a9;
	public static int follow_notifi = 0x7f080245;
	public static int follow_success = 0x7f080149;
	public static int followed = 0x7f080260;
	public static int following = 0x7f080261;
	public static int followyou = 0x7f080161;
	public static int forget_password = 0x7f080048;
	public static int forget_success = 0x7f0801bb;
	public static int four_year_price = 0x7f080215;
	public static int foursquare = 0x7f0800b8;
	public static int friend = 0x7f080263;
	public static int friends = 0x7f08020f;
	public static int frole = 0x7f08025d;
	public static int from_camera = 0x7f08014e;
	public static int from_sd_card = 0x7f08014f;
	public static int gaode_key = 0x7f0800de;
	public static int gaode_key_g = 0x7f0800df;
	public static int gayparknewversion = 0x7f080164;
	public static int gender_verify = 0x7f0802ac;
	public static int general_tips = 0x7f08020a;
	public static int get_queers = 0x7f080236;
	public static int getback_password = 0x7f080049;
	public static int go_to_abi = 0x7f0801b1;
	public static int go_to_cal = 0x7f0801b2;
	public static int go_to_tmp = 0x7f0801b0;
	public static int google_debug_key = 0x7f0800da;
	public static int google_key = 0x7f0800d9;
	public static int google_key_g = 0x7f0800d8;
	public static int google_plus_client_inavailable = 0x7f08009b;
	public static int googleplus = 0x7f0800b7;
	public static int goon = 0x7f08022a;
	public static int goto_loc = 0x7f0801af;
	public static int grid_style = 0x7f0801c4;
	public static int h = 0x7f080136;
	public static int half_year = 0x7f08021c;
	public static int has_avatar = 0x7f0801b7;
	public static int height = 0x7f08012c;
	public static int hello_world = 0x7f080073;
	public static int help = 0x7f0801dd;
	public static int hide_locaiton = 0x7f080209;
	public static int hold_record_audio_tips = 0x7f080295;
	public static int hold_to_reply = 0x7f08013a;
	public static int hold_to_talk = 0x7f08019e;
	public static int hours = 0x7f080118;
	public static int id_no = 0x7f08029d;
	public static int id_verify = 0x7f0802c6;
	public static int img_message = 0x7f0801a0;
	public static int input_invite_code = 0x7f0801cd;
	public static int instagram = 0x7f0800bf;
	public static int instagram_client_inavailable = 0x7f08009e;
	public static int install_alipay = 0x7f080056;
	public static int install_msp = 0x7f080055;
	public static int instapager_email_or_password_incorrect = 0x7f0800ce;
	public static int instapager_login_html = 0x7f080088;
	public static int instapaper = 0x7f0800c9;
	public static int instapaper_email = 0x7f0800ca;
	public static int instapaper_login = 0x7f0800cc;
	public static int instapaper_logining = 0x7f0800cd;
	public static int instapaper_pwd = 0x7f0800cb;
	public static int invalid_desc = 0x7f08010a;
	/**
	 * The input-validation messages form one run from 0x7f080101 to 0x7f08010a: invalid_email,
	 * invalid_email_overlimit, invalid_phone, invalid_username, username_overlimit,
	 * invalid_password, password_overlimit, invalid_nickname_overlimit, invalid_nickname,
	 * invalid_desc. For nickname the overlimit entry comes before the plain one, the reverse of
	 * email.
	 */
	public static int invalid_email = 0x7f080101;
	public static int invalid_email_overlimit = 0x7f080102;
	public static int invalid_int_input_tips = 0x7f0801e6;
	public static int invalid_nickname = 0x7f080109;
	public static int invalid_nickname_overlimit = 0x7f080108;
	public static int invalid_password = 0x7f080106;
	public static int invalid_phone = 0x7f080103;
	public static int invalid_username = 0x7f080104;
	public static int invite_last_row_tips = 0x7f0801d3;
	public static int invite_summary_tips = 0x7f0801d8;
	public static int invite_voice_tip = 0x7f0801c7;
	public static int jifen100 = 0x7f0802a5;
	public static int jifen20 = 0x7f0802a4;
	public static int jubao = 0x7f080155;
	public static int jubao_tips = 0x7f080154;
	public static int kaixin = 0x7f0800ad;
	public static int kakaostory = 0x7f0800c4;
	public static int kakaostory_client_inavailable = 0x7f0800a2;
	public static int kakaotalk = 0x7f0800c3;
	public static int kakaotalk_client_inavailable = 0x7f0800a1;
	public static int kg_key = 0x7f080137;
	public static int known = 0x7f0802b4;
	public static int last_one = 0x7f080244;
	public static int launch_alipay = 0x7f080223;
	public static int les_id = 0x7f0801f0;
	public static int les_key = 0x7f0800f5;
	public static int library = 0x7f0801a4;
	public static int like = 0x7f08025e;
	public static int likeyourpost = 0x7f080198;
	public static int line = 0x7f0800c5;
	public static int line_client_inavailable = 0x7f0800a0;
	public static int linkedin = 0x7f0800b6;
	public static int list_friends = 0x7f080090;
	public static int list_style = 0x7f0801c3;
	public static int loading = 0x7f0800f0;
	public static int loc_message = 0x7f0801a1;
	public static int loc_time_err = 0x7f080224;
	public static int location = 0x7f0801a5;
	public static int location_client_powered_by_google = 0x7f080071;
	/**
	 * The pattern-lock strings run lockpattern_recording_incorrect_too_short at 0x7f08022c,
	 * lockpattern_error at 0x7f08022d, then the lockscreen_access_pattern_ entries start, cleared,
	 * cell_added and detected at 0x7f08022e to 0x7f080231. The list splits them into two places by
	 * name.
	 */
	public static int lockpattern_error = 0x7f08022d;
	public static int lockpattern_recording_incorrect_too_short = 0x7f08022c;
	public static int lockscreen_access_pattern_cell_added = 0x7f080230;
	public static int lockscreen_access_pattern_cleared = 0x7f08022f;
	public static int lockscreen_access_pattern_detected = 0x7f080231;
	public static int lockscreen_access_pattern_start = 0x7f08022e;
	public static int login = 0x7f080186;
	public static int login_tips = 0x7f080246;
	public static int logon_loading = 0x7f0800f6;
	public static int logout1 = 0x7f0800f4;
	public static int logout_tips1 = 0x7f080184;
	public static int long_click_delete = 0x7f080242;
	public static int longtimesincelastlogin = 0x7f080166;
	public static int looking_for1 = 0x7f08012f;
	public static int love_your_post = 0x7f080197;
	public static int marriage = 0x7f08012e;
	public static int match = 0x7f08019d;
	public static int matchwithyou = 0x7f080160;
	public static int mega_flirt = 0x7f080253;
	public static int mega_tips = 0x7f08024f;
	public static int menu_section_friends = 0x7f080142;
	public static int menu_section_message = 0x7f080143;
	public static int menu_section_profile = 0x7f080141;
	public static int menu_section_setting = 0x7f080144;
	public static int menu_section_tags = 0x7f080145;
	public static int menu_settings = 0x7f080074;
	public static int message = 0x7f08020d;
	public static int message_notification = 0x7f080158;
	public static int mima_suo = 0x7f080226;
	public static int mingdao = 0x7f0800c2;
	public static int mingdao_share_content = 0x7f0800d2;
	/**
	 * minutes, hours, days, weeks, months and years run from 0x7f080117 to 0x7f08011c in rising
	 * unit size, with ago at 0x7f08011d. Code that picks a unit by adding an index to minutes
	 * depends on this order; minutes plus 2 gives days at 0x7f080119.
	 */
	public static int minutes = 0x7f080117;
	public static int mogoad_key = 0x7f0800d6;
	public static int months = 0x7f08011b;
	public static int more = 0x7f0801c0;
	public static int more_share = 0x7f080249;
	public static int msg_permission = 0x7f080250;
	public static int msg_permission_tips = 0x7f080248;
	public static int multi_share = 0x7f08008c;
	public static int must_upload_avatar = 0x7f0801cc;
	public static int my_level = 0x7f0802d0;
	public static int my_sharing_code = 0x7f0801ce;
	public static int my_star_url = 0x7f080285;
	public static int my_verify = 0x7f0802b0;
	public static int name = 0x7f08029c;
	public static int nearby_feeds = 0x7f0801ea;
	public static int nearby_feeds_tips = 0x7f0801eb;
	public static int neteasemicroblog = 0x7f0800b2;
	public static int network_bad = 0x7f0802ba;
	public static int network_bad_send_again = 0x7f0802b6;
	public static int newboardcast = 0x7f080199;
	public static int newest_version = 0x7f0801e4;
	public static int newmemberjoinlespark = 0x7f080167;
	public static int newnotification = 0x7f080168;
	public static int next = 0x7f0800f3;
	/**
	 * next_big_beans1 to next_big_beans3 (0x7f080277 to 0x7f080279) and today_beans1 and
	 * today_beans2 (0x7f080274, 0x7f080275) are separate strings, each read through its own field.
	 * The trailing digit is part of the name, and within each of these runs the value rises by one
	 * as the digit rises.
	 */
	public static int next_big_beans1 = 0x7f080277;
	public static int next_big_beans2 = 0x7f080278;
	public static int next_big_beans3 = 0x7f080279;
	public static int nickname_hint = 0x7f08010d;
	public static int nickname_label = 0x7f080110;
	public static int nickname_register_hint = 0x7f080114;
	public static int no = 0x7f0800ee;
	public static int no_male = 0x7f0802b7;
	public static int no_male_content = 0x7f0802b8;
	public static int no_more_than_6_character = 0x7f080193;
	public static int no_more_than_6_tag = 0x7f080190;
	public static int no_storage_card = 0x7f080079;
	public static int no_thanks = 0x7f08017c;
	public static int no_unread_notifications = 0x7f0801e8;
	public static int none = 0x7f0802d1;
	public static int not_enough_space = 0x7f08007a;
	public static int not_supported_link1 = 0x7f080174;
	public static int not_supported_tip1 = 0x7f080173;
	public static int notication_tips = 0x7f08013e;
	public static int notification = 0x7f0801e7;
	public static int notificationtitle = 0x7f080169;
	public static int notify_you_once_ = 0x7f08019c;
	public static int now = 0x7f080195;
	public static int ok = 0x7f0800ef;
	public static int one_month = 0x7f08021a;
	/**
	 * The price fields fill 0x7f080210 to 0x7f080215 in the order one month, three months, six
	 * months, one year, two years, four years. The period labels one_month, one_quarter,
	 * half_year, one_year and two_year follow at 0x7f08021a to 0x7f08021e. Each of those five
	 * price and label pairs differs by 10; for example, one_month_price is 0x7f080210 and
	 * one_month is 0x7f08021a. four_year_price has nothing ten above it, because 0x7f08021f is
	 * average_per_day.
	 */
	public static int one_month_price = 0x7f080210;
	public static int one_quarter = 0x7f08021b;
	public static int one_year = 0x7f08021d;
	public static int one_year_price = 0x7f080213;
	public static int open_msg_bg = 0x7f080238;
	/**
	 * The password prompts take 0x7f0800fa to 0x7f0800fe in the order password_hint1,
	 * password_old_hint1, password1_hint1, password2_hint1, password_not_consist, with
	 * username_hint just before them at 0x7f0800f9. password_label at 0x7f080111 and
	 * password_register_hint at 0x7f080115 are separate resources.
	 */
	public static int password1_hint1 = 0x7f0800fc;
	public static int password2_hint1 = 0x7f0800fd;
	public static int password_hint1 = 0x7f0800fa;
	public static int password_label = 0x7f080111;
	public static int password_not_consist = 0x7f0800fe;
	public static int password_old_hint1 = 0x7f0800fb;
	public static int password_overlimit = 0x7f080107;
	public static int password_register_hint = 0x7f080115;
	public static int password_sent = 0x7f0800f8;
	public static int permission_all = 0x7f08023e;
	public static int permission_friends = 0x7f08023f;
	public static int permission_lock = 0x7f080240;
	public static int permission_setting = 0x7f08023d;
	public static int permission_star = 0x7f08027b;
	public static int personal_level = 0x7f0802cf;
	public static int personal_verify = 0x7f0802bb;
	public static int phone_bound = 0x7f08027e;
	public static int phone_register_hint = 0x7f080116;
	public static int pinterest = 0x7f0800ba;
	public static int pinterest_client_inavailable = 0x7f08009d;
	public static int please_agree_terms = 0x7f0801e2;
	public static int pocket = 0x7f0800c8;
	public static int preparing_card = 0x7f080078;
	public static int privacy_tips = 0x7f08020b;
	public static int privacy_url = 0x7f08023c;
	public static int processing = 0x7f08004f;
	public static int profile = 0x7f080192;
	public static int profile_private_album = 0x7f080148;
	public static int profile_public_album1 = 0x7f080147;
	/**
	 * pull_to_refresh, release_to_refresh and refreshing take the consecutive values 0x7f080092,
	 * 0x7f080093 and 0x7f080094. Name order lists release_to_refresh further down, away from the
	 * other two.
	 */
	public static int pull_to_refresh = 0x7f080092;
	public static int purchase_success = 0x7f08018a;
	public static int purchasing = 0x7f080188;
	public static int qa = 0x7f08024a;
	public static int qa_edit_url = 0x7f08024c;
	public static int qa_url = 0x7f08024b;
	public static int qq = 0x7f0800b9;
	public static int qq_client_inavailable = 0x7f08009c;
	public static int quick_upgrade = 0x7f0802ad;
	public static int qzone = 0x7f0800a6;
	public static int rate = 0x7f08028d;
	public static int rate_gaypark1 = 0x7f08013c;
	public static int rate_message = 0x7f08017a;
	public static int rate_success = 0x7f08028c;
	public static int rate_tips = 0x7f08013b;
	public static int rate_title = 0x7f080179;
	public static int realname_verify = 0x7f080291;
	public static int record_too_long = 0x7f0802ce;
	public static int record_too_short = 0x7f0802cd;
	public static int recording_video = 0x7f080269;
	public static int redeem = 0x7f0801d1;
	public static int redeemed = 0x7f0801d2;
	public static int redo = 0x7f080054;
	public static int refresh = 0x7f08004e;
	public static int refreshing = 0x7f080094;
	public static int register_done = 0x7f0800ff;
	public static int register_loading = 0x7f080100;
	public static int register_title = 0x7f08010b;
	public static int register_warning_exit = 0x7f0801e0;
	public static int register_warning_ok = 0x7f0801df;
	public static int register_warning_title = 0x7f0801de;
	public static int relation = 0x7f08025f;
	public static int release_to_refresh = 0x7f080093;
	public static int remind_me_later = 0x7f08017b;
	public static int renren = 0x7f0800ac;
	public static int reply = 0x7f0801c1;
	public static int request_follow = 0x7f0801aa;
	public static int request_friend_dialog = 0x7f08014c;
	public static int request_success = 0x7f08014d;
	public static int reset = 0x7f08028a;
	public static int retry = 0x7f080294;
	public static int reviewing = 0x7f0802b9;
	public static int reviewing_dialog_tips = 0x7f0802bf;
	public static int reward_success_tips = 0x7f0801d4;
	public static int role = 0x7f080131;
	public static int save = 0x7f080172;
	public static int save_local = 0x7f080271;
	public static int save_pic = 0x7f080267;
	public static int saved_to = 0x7f080268;
	public static int saving_image = 0x7f080077;
	public static int say_something = 0x7f080139;
	public static int search_hint1 = 0x7f0801f1;
	public static int search_hint2 = 0x7f0801f2;
	public static int select_a_friend = 0x7f080096;
	public static int select_image_private = 0x7f080151;
	public static int select_image_public = 0x7f080152;
	public static int select_image_title = 0x7f080150;
	public static int select_one_plat_at_least = 0x7f08008f;
	public static int selected = 0x7f0801ad;
	public static int self_feeds = 0x7f0801db;
	public static int self_post = 0x7f0801bf;
	public static int send = 0x7f0801a2;
	public static int send_audio_tips = 0x7f080296;
	public static int send_flirt_limited = 0x7f080252;
	public static int send_flirt_success = 0x7f080251;
	public static int send_mega_flirt = 0x7f08024e;
	public static int send_message = 0x7f080194;
	public static int send_success = 0x7f0802b2;
	public static int send_success_tips = 0x7f0802b3;
	public static int sending = 0x7f0802bc;
	public static int sending_password = 0x7f0800f7;
	public static int sendyounewmessage = 0x7f080165;
	public static int sensitive_word_tips = 0x7f0801ef;
	public static int settig_notications1 = 0x7f08013f;
	public static int shake2share = 0x7f080095;
	/**
	 * There are two sets of share-outcome strings. One is share_completed, share_canceled and
	 * share_failed at 0x7f08008d, 0x7f08008e and 0x7f080091. The other is share_error,
	 * share_success and share_cancel at 0x7f080233 to 0x7f080235. New wording in one set does not
	 * reach callers of the other.
	 */
	public static int share = 0x7f0801cf;
	public static int share_and_get_vip = 0x7f0801d9;
	public static int share_cancel = 0x7f080235;
	public static int share_canceled = 0x7f08008e;
	public static int share_code_content = 0x7f0801da;
	public static int share_code_tips = 0x7f0801d6;
	public static int share_completed = 0x7f08008d;
	public static int share_content = 0x7f080146;
	public static int share_error = 0x7f080233;
	public static int share_failed = 0x7f080091;
	public static int share_sdk_share = 0x7f080264;
	public static int share_success = 0x7f080234;
	public static int share_title = 0x7f080232;
	public static int share_to = 0x7f08008b;
	public static int share_to_mingdao = 0x7f0800d3;
	public static int share_to_qq = 0x7f0800d1;
	public static int share_to_qzone = 0x7f0800d0;
	public static int share_to_qzone_default = 0x7f0800d4;
	public static int sharing = 0x7f08008a;
	public static int shooting_video = 0x7f08026d;
	public static int shortmessage = 0x7f0800af;
	public static int sign_up = 0x7f080185;
	public static int sinaweibo = 0x7f0800a4;
	public static int single = 0x7f080272;
	public static int six_month_price = 0x7f080212;
	public static int skip_this_version = 0x7f0801a8;
	public static int smssdk_add_contact = 0x7f080045;
	public static int smssdk_back = 0x7f08001f;
	public static int smssdk_cancel = 0x7f080025;
	public static int smssdk_choice_invite_phones = 0x7f080041;
	public static int smssdk_choose_country = 0x7f080031;
	public static int smssdk_close_identify_page_dialog = 0x7f080043;
	public static int smssdk_contacts_detail = 0x7f08003f;
	public static int smssdk_contacts_in_app = 0x7f08003a;
	public static int smssdk_contacts_out_app = 0x7f08003b;
	public static int smssdk_contacts_phones = 0x7f080040;
	public static int smssdk_country = 0x7f080022;
	public static int smssdk_country_not_support_currently = 0x7f080033;
	/**
	 * smssdk_error_desc_N is 0x7f080001 plus (N minus 511), and the matching smssdk_error_detail_N
	 * is 15 higher. For example, desc_520 is 0x7f08000a and detail_520 is 0x7f080019, since 0x0a
	 * plus 0x0f is 0x19. Both runs cover 511 through 525 with no gap.
	 */
	public static int smssdk_error_desc_511 = 0x7f080001;
	public static int smssdk_error_desc_512 = 0x7f080002;
	public static int smssdk_error_desc_513 = 0x7f080003;
	public static int smssdk_error_desc_514 = 0x7f080004;
	public static int smssdk_error_desc_515 = 0x7f080005;
	public static int smssdk_error_desc_516 = 0x7f080006;
	public static int smssdk_error_desc_517 = 0x7f080007;
	public static int smssdk_error_desc_518 = 0x7f080008;
	public static int smssdk_error_desc_519 = 0x7f080009;
	public static int smssdk_error_desc_520 = 0x7f08000a;
	public static int smssdk_error_desc_521 = 0x7f08000b;
	public static int smssdk_error_desc_522 = 0x7f08000c;
	public static int smssdk_error_desc_523 = 0x7f08000d;
	public static int smssdk_error_desc_524 = 0x7f08000e;
	public static int smssdk_error_desc_525 = 0x7f08000f;
	/**
	 * Its value 0x7f080000 is the smallest in the class. The smssdk_ fields together stay within
	 * 0x7f080000 to 0x7f080047, and forget_password at 0x7f080048 is the next value after that
	 * block.
	 */
	public static int smssdk_error_desc_server_busy = 0x7f080000;
	public static int smssdk_error_detail_511 = 0x7f080010;
	public static int smssdk_error_detail_512 = 0x7f080011;
	public static int smssdk_error_detail_513 = 0x7f080012;
	public static int smssdk_error_detail_514 = 0x7f080013;
	public static int smssdk_error_detail_515 = 0x7f080014;
	public static int smssdk_error_detail_516 = 0x7f080015;
	public static int smssdk_error_detail_517 = 0x7f080016;
	public static int smssdk_error_detail_518 = 0x7f080017;
	public static int smssdk_error_detail_519 = 0x7f080018;
	public static int smssdk_error_detail_520 = 0x7f080019;
	public static int smssdk_error_detail_521 = 0x7f08001a;
	public static int smssdk_error_detail_522 = 0x7f08001b;
	public static int smssdk_error_detail_523 = 0x7f08001c;
	public static int smssdk_error_detail_524 = 0x7f08001d;
	public static int smssdk_error_detail_525 = 0x7f08001e;
	public static int smssdk_get_phone_verifycode_today_frequentlly = 0x7f080047;
	public static int smssdk_get_verifycode_frequentlly = 0x7f080046;
	public static int smssdk_identify_code = 0x7f08002e;
	public static int smssdk_invite = 0x7f08003c;
	public static int smssdk_invite_content = 0x7f080042;
	public static int smssdk_make_sure_country_mobile = 0x7f080021;
	public static int smssdk_make_sure_mobile_detail = 0x7f080027;
	public static int smssdk_make_sure_mobile_num = 0x7f080024;
	public static int smssdk_network_error = 0x7f080032;
	public static int smssdk_next = 0x7f080023;
	public static int smssdk_not_invite = 0x7f08003e;
	public static int smssdk_ok = 0x7f080026;
	public static int smssdk_receive_msg = 0x7f08002f;
	public static int smssdk_regist = 0x7f080020;
	public static int smssdk_resend_identify_code = 0x7f080030;
	public static int smssdk_search = 0x7f080034;
	public static int smssdk_search_contact = 0x7f080035;
	public static int smssdk_send_invitation = 0x7f08003d;
	public static int smssdk_send_mobile_detail = 0x7f08002b;
	public static int smssdk_submit = 0x7f08002d;
	public static int smssdk_unreceive_identify_code = 0x7f08002c;
	public static int smssdk_user_info_submited = 0x7f080039;
	public static int smssdk_virificaition_code_sent = 0x7f080036;
	public static int smssdk_virificaition_code_wrong = 0x7f080037;
	public static int smssdk_wait = 0x7f080044;
	public static int smssdk_write_identify_code = 0x7f08002a;
	public static int smssdk_write_mobile_phone = 0x7f080028;
	public static int smssdk_write_right_mobile_phone = 0x7f080029;
	public static int smssdk_your_ccount_is_verified = 0x7f080038;
	public static int sohumicroblog = 0x7f0800b0;
	public static int sohusuishenkan = 0x7f0800b1;
	public static int star_level = 0x7f080287;
	public static int star_limit = 0x7f08027c;
	public static int star_rate_tips = 0x7f08028e;
	public static int star_url = 0x7f080286;
	public static int sticky_not_vip = 0x7f08018e;
	public static int store_tips = 0x7f080221;
	public static int stranger = 0x7f080262;
	public static int submit = 0x7f0801d0;
	public static int submit_code_tips = 0x7f0801d5;
	public static int system_tag = 0x7f08016e;
	public static int tag_tab = 0x7f08015d;
	public static int tags = 0x7f080257;
	public static int tags_w = 0x7f080258;
	public static int tell_friend1 = 0x7f08013d;
	public static int tencentweibo = 0x7f0800a5;
	public static int terms_and_privacy = 0x7f08023b;
	public static int terms_message = 0x7f080177;
	public static int terms_review = 0x7f080178;
	public static int terms_title = 0x7f080176;
	public static int terms_url = 0x7f0800e6;
	public static int three_month_price = 0x7f080211;
	public static int time_out = 0x7f0801e3;
	public static int time_too_short = 0x7f0801a6;
	public static int title_activity_main = 0x7f080075;
	public static int today_beans1 = 0x7f080274;
	public static int today_beans2 = 0x7f080275;
	public static int tomorrow_beans = 0x7f08027a;
	public static int top1 = 0x7f080135;
	public static int totally_pay = 0x7f080171;
	public static int try_again = 0x7f080229;
	public static int tumblr = 0x7f0800bc;
	public static int twitter = 0x7f0800ab;
	public static int twitter_bound = 0x7f080281;
	public static int two_year = 0x7f08021e;
	public static int two_year_price = 0x7f080214;
	public static int type_something_to_search = 0x7f08015c;
	public static int type_your_own_tag = 0x7f080187;
	public static int umeng_common_action_cancel = 0x7f0802d9;
	public static int umeng_common_action_continue = 0x7f0802d8;
	public static int umeng_common_action_info_exist = 0x7f0802d5;
	public static int umeng_common_action_pause = 0x7f0802d7;
	public static int umeng_common_download_failed = 0x7f0802df;
	public static int umeng_common_download_finish = 0x7f0802e0;
	public static int umeng_common_download_notification_prefix = 0x7f0802da;
	public static int umeng_common_icon = 0x7f0802e3;
	public static int umeng_common_info_interrupt = 0x7f0802d6;
	public static int umeng_common_network_break_alert = 0x7f0802de;
	public static int umeng_common_patch_finish = 0x7f0802e1;
	public static int umeng_common_pause_notification_prefix = 0x7f0802db;
	public static int umeng_common_silent_download_finish = 0x7f0802e2;
	public static int umeng_common_start_download_notification = 0x7f0802dc;
	public static int umeng_common_start_patch_notification = 0x7f0802dd;
	public static int umeng_key = 0x7f0800db;
	public static int umeng_key_g = 0x7f0800dc;
	public static int un_bound = 0x7f080283;
	public static int unblock = 0x7f0801ab;
	public static int unfilled = 0x7f080270;
	public static int unfollow_success = 0x7f08014a;
	public static int unfriend = 0x7f0801ac;
	public static int unverify = 0x7f080292;
	public static int up_verify_tips = 0x7f08029b;
	public static int update_now = 0x7f0801a7;
	public static int upload_evidence_tips = 0x7f0801c9;
	public static int upload_success = 0x7f0801c6;
	public static int use = 0x7f08017f;
	public static int use_login_button = 0x7f0800d5;
	public static int used = 0x7f080180;
	public static int user_detail = 0x7f080183;
	public static int user_detail_list = 0x7f080182;
	public static int username_hint = 0x7f0800f9;
	public static int username_label = 0x7f08010e;
	public static int username_overlimit = 0x7f080105;
	/**
	 * The register hints run username, email, nickname, password, phone at 0x7f080112 to
	 * 0x7f080116, right after the label fields username_label to password_label at 0x7f08010e to
	 * 0x7f080111. username_hint at 0x7f0800f9 is a different resource from username_register_hint,
	 * so editing one leaves the other as it was.
	 */
	public static int username_register_hint = 0x7f080112;
	public static int users_tab = 0x7f08015e;
	public static int verified = 0x7f080293;
	public static int verify = 0x7f0802ae;
	public static int verify_3_low_tips1 = 0x7f0802c9;
	public static int verify_3_low_tips2 = 0x7f0802ca;
	public static int verify_audio_height_tips = 0x7f0802c5;
	public static int verify_audio_low_tips = 0x7f0802c0;
	public static int verify_audio_low_tips1 = 0x7f0802c7;
	public static int verify_audio_low_tips2 = 0x7f0802c8;
	public static int verify_audio_tips = 0x7f0802a6;
	/**
	 * verify_id (0x7f080299) and id_verify (0x7f0802c6) are distinct resources despite sharing
	 * words. So are verify_id_tips (0x7f0802be) and verify_id_tips_long (0x7f08029a), and verify
	 * (0x7f0802ae) and my_verify (0x7f0802b0). Choose the field by its exact name when changing a
	 * message.
	 */
	public static int verify_id = 0x7f080299;
	public static int verify_id_height_tips = 0x7f0802c3;
	public static int verify_id_low_tips = 0x7f0802c2;
	public static int verify_id_tips = 0x7f0802be;
	public static int verify_id_tips_long = 0x7f08029a;
	public static int verify_id_title_tips = 0x7f0802a8;
	public static int verify_idno_err = 0x7f08029f;
	public static int verify_middle_2 = 0x7f0802cb;
	public static int verify_middle_3 = 0x7f0802cc;
	public static int verify_name_err = 0x7f0802a0;
	public static int verify_no_pic_err = 0x7f08029e;
	public static int verify_now = 0x7f0802a3;
	public static int verify_picture_tips_long = 0x7f0802b1;
	public static int verify_reselect_tips = 0x7f0802a2;
	public static int verify_up_success_tips = 0x7f0802a1;
	public static int verify_video_height_tips = 0x7f0802c4;
	public static int verify_video_low_tips = 0x7f0802c1;
	public static int verify_video_tips = 0x7f0802a7;
	public static int verify_video_title_tips = 0x7f0802bd;
	public static int vibrating_alert = 0x7f0801cb;
	public static int video_message = 0x7f08026f;
	public static int video_size_limit = 0x7f08026c;
	public static int video_verify = 0x7f080290;
	public static int view_style = 0x7f0801c2;
	public static int vip_level = 0x7f080219;
	public static int vip_limit_pop_up = 0x7f08018d;
	public static int vip_privilege = 0x7f080175;
	public static int vip_status_tips = 0x7f080222;
	public static int vip_sticky = 0x7f08018f;
	public static int visits_notification = 0x7f08015a;
	public static int visityou = 0x7f080162;
	public static int vkontakte = 0x7f0800be;
	public static int voice_message = 0x7f08019f;
	public static int voice_prompts = 0x7f0801ca;
	public static int waring = 0x7f08018b;
	public static int website = 0x7f080098;
	public static int wechat = 0x7f0800a7;
	/**
	 * The client_inavailable fields run from wechat_client_inavailable at 0x7f08009a to
	 * whatsapp_client_inavailable at 0x7f0800a3. The platform-name fields that follow fill
	 * 0x7f0800a4 to 0x7f0800cf, along with the instapaper_ login strings at 0x7f0800ca to
	 * 0x7f0800ce. Code must use each field name exactly as written.
	 */
	public static int wechat_client_inavailable = 0x7f08009a;
	public static int wechatfavorite = 0x7f0800a9;
	public static int wechatmoments = 0x7f0800a8;
	public static int weeks = 0x7f08011a;
	public static int weibo_account = 0x7f0800d7;
	public static int weibo_bound = 0x7f08027f;
	public static int weibo_oauth_regiseter = 0x7f080097;
	public static int weibo_upload_content = 0x7f080099;
	public static int weight = 0x7f08012b;
	public static int weixin_bound = 0x7f080280;
	public static int whatsapp = 0x7f0800c7;
	public static int whatsapp_client_inavailable = 0x7f0800a3;
	public static int xinge_access_id = 0x7f0800ea;
	public static int xinge_access_key = 0x7f0800eb;
	public static int years = 0x7f08011c;
	/**
	 * yes, no and ok take 0x7f0800ed to 0x7f0800ef. They are separate from ensure (0x7f08004b),
	 * cancel (0x7f08004c) and confirm (0x7f08022b), so a dialog's button text changes only through
	 * the field that dialog passes.
	 */
	public static int yes = 0x7f0800ed;
	public static int yesterday = 0x7f080266;
	public static int yixin = 0x7f0800c0;
	public static int yixin_client_inavailable = 0x7f08009f;
	public static int yixinmoments = 0x7f0800c1;
	public static int youdao = 0x7f0800b4;
	public static int your_count_is_over = 0x7f08019b;
	/**
	 * It ends the list only because of name order. Its value 0x7f08016c lies between edit_your_tag
	 * at 0x7f08016b and add_custom_tags at 0x7f08016d, and type_your_own_tag at 0x7f080187 is a
	 * separate resource.
	 */
	public static int your_own_tag1 = 0x7f08016c;
}
