/*
 * Maps string resource names to int ids, one public static field per resource, for passing to
 * Android's Resources.getString or Context.getString to load the matching text. There are no
 * methods; callers read a field and hand its value to the framework, which does the lookup. The
 * fields are static but not final, so they are ordinary variables rather than compile-time
 * constants: each read fetches the current value at run time, other code could assign them, and
 * none can be a switch case label. Fields are listed in name order, and their values do not follow
 * that order.
 */
package uk.co.senab.photoview;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would hold nothing because every member is static. A $
 * is legal in a Java class name, so code must refer to this type as R$string exactly; a dot
 * written as a nested-class path would name a different type.
 */
public final class R$string {

	/**
	 * The twelve sign fields form one run of consecutive ids from Capricorn 2131231007 to
	 * Sagittarius 2131231018. In value order they are Capricorn, Aquarius, Pisces, Aries, Taurus,
	 * Gemini, Cancer, Leo, Virgo, Libra, Scorpio, Sagittarius; here they are listed by name. For
	 * example, Aquarius minus Capricorn is 2131231008 minus 2131231007, which is 1.
	 */
	public static int Aquarius = 2131231008;
	public static int Aries = 2131231010;
	public static int Cancer = 2131231013;
	public static int Capricorn = 2131231007;
	public static int Gemini = 2131231012;
	public static int Leo = 2131231014;
	public static int Libra = 2131231016;
	public static int Pisces = 2131231009;
	public static int Sagittarius = 2131231018;
	public static int Scorpio = 2131231017;
	/**
	 * System_notification is 2131231067. That is one above visits_notification 2131231066 and
	 * three above message_notification 2131231064, so by value it sits among the lower-case
	 * notification fields. Java names are case-sensitive, so a reference must match the leading
	 * capital exactly.
	 */
	public static int System_notification = 2131231067;
	public static int Taurus = 2131231011;
	public static int Virgo = 2131231015;
	/**
	 * The UM-prefixed fields are consecutive, from UMBreak_Network 2131231460 to UMUpdateCheck
	 * 2131231473: fourteen ids for fourteen fields. They continue directly after umeng_common_icon
	 * 2131231459. Their name order differs from their value order: UMAppUpdate is listed first,
	 * yet at 2131231468 it is the ninth of the run.
	 */
	public static int UMAppUpdate = 2131231468;
	public static int UMBreak_Network = 2131231460;
	public static int UMDialog_InstallAPK = 2131231472;
	public static int UMGprsCondition = 2131231466;
	public static int UMIgnore = 2131231470;
	public static int UMNewVersion = 2131231462;
	public static int UMNotNow = 2131231469;
	public static int UMTargetSize = 2131231465;
	public static int UMToast_IsUpdating = 2131231471;
	public static int UMUpdateCheck = 2131231473;
	public static int UMUpdateContent = 2131231463;
	public static int UMUpdateNow = 2131231467;
	public static int UMUpdateSize = 2131231464;
	public static int UMUpdateTitle = 2131231461;

	/**
	 * Each value is an int, so comparing two fields with == compares ids only, never the text they
	 * name. For example, about 2131231205 and about_link 2131230941 are different ids whatever
	 * text each resource holds.
	 */
	public static int about = 2131231205;
	public static int about_link = 2131230941;
	/**
	 * The abs__ fields, spelled with a double underscore, are consecutive ids from
	 * abs__action_bar_home_description 2131230843 to abs__searchview_description_voice 2131230855.
	 * Within the search view entries the value order is search 2131230851, query 2131230852, clear
	 * 2131230853, submit 2131230854, voice 2131230855, which is not the alphabetical order shown.
	 */
	public static int abs__action_bar_home_description = 2131230843;
	public static int abs__action_bar_up_description = 2131230844;
	public static int abs__action_menu_overflow_description = 2131230845;
	public static int abs__action_mode_done = 2131230846;
	public static int abs__activity_chooser_view_see_all = 2131230847;
	public static int abs__activitychooserview_choose_application = 2131230848;
	public static int abs__searchview_description_clear = 2131230853;
	public static int abs__searchview_description_query = 2131230852;
	public static int abs__searchview_description_search = 2131230851;
	public static int abs__searchview_description_submit = 2131230854;
	public static int abs__searchview_description_voice = 2131230855;
	public static int abs__shareactionprovider_share_with = 2131230849;
	public static int abs__shareactionprovider_share_with_application = 2131230850;
	/**
	 * account_bound 2131231357 opens a run of consecutive bound ids: phone_bound 2131231358,
	 * weibo_bound 2131231359, weixin_bound 2131231360, twitter_bound 2131231361, facebook_bound
	 * 2131231362, un_bound 2131231363 and bounded 2131231364. The name sort scatters them across
	 * this listing.
	 */
	public static int account_bound = 2131231357;
	public static int account_freeze_tips = 2131231166;

	public static int account_warning_a_week = 2131231165;
	public static int account_warning_tips = 2131231164;
	public static int add = 2131231101;
	public static int add_custom_tags = 2131231085;

	public static int age = 2131231160;

	public static int ago = 2131231005;
	public static int agree_terms = 2131231201;
	public static int all = 2131231158;
	/**
	 * A URL-named field holds a resource id, not a URL; the text is only returned by a getString
	 * lookup at run time. app_url 2131230948, app_download_url 2131230949, terms_url 2131230950,
	 * buy_url 2131230951 and badge_url 2131230952 are consecutive.
	 */
	public static int app_download_url = 2131230949;
	public static int app_icon_url = 2131231333;
	public static int app_name = 2131230834;

	public static int app_tips = 2131231051;
	public static int app_url = 2131230948;
	public static int attach_video = 2131231339;

	public static int audio_too_long = 2131231384;
	public static int audio_too_short = 2131231383;
	public static int audio_verify = 2131231375;
	/**
	 * By value, auth_client_using_bad_version_title at 2131230827 comes before the other
	 * auth_client fields, which run from 2131230828 to 2131230832, even though it is listed last
	 * among them.
	 */
	public static int auth_client_needs_enabling_title = 2131230828;
	public static int auth_client_needs_installation_title = 2131230829;
	public static int auth_client_needs_update_title = 2131230830;
	public static int auth_client_play_services_err_notification_msg = 2131230831;
	public static int auth_client_requested_by_msg = 2131230832;
	public static int auth_client_using_bad_version_title = 2131230827;

	public static int automatic_save = 2131231322;
	public static int avatar = 2131231157;

	public static int avatar_tips1 = 2131231027;

	public static int average_per_day = 2131231263;

	public static int average_per_month = 2131231088;
	public static int back = 2131230961;
	public static int backhomepage = 2131231155;
	public static int badge_url = 2131230952;
	/**
	 * Key-named fields hold ids of string resources, never key text. google_key_g 2131230936
	 * through debug_baidu_key 2131230947 form one consecutive run that mixes plain, _g and debug_
	 * variants and includes about_link 2131230941. Which variant a caller reads decides which
	 * resource text it gets back.
	 */
	public static int baidu_key = 2131230945;
	public static int baidu_key_g = 2131230946;
	public static int been_invited = 2131231191;
	public static int billing_tip_date_title = 2131231113;

	public static int billing_tip_title = 2131231087;
	public static int birthday = 2131231021;
	public static int black_list = 2131231240;
	public static int block = 2131231062;
	public static int block_tips = 2131231059;
	public static int blood_type = 2131231309;
	public static int bluetooth = 2131230918;
	public static int bottom1 = 2131231028;

	public static int bound_success = 2131231371;

	public static int bounded = 2131231364;
	public static int buy_err = 2131231255;
	public static int buy_success = 2131231254;
	public static int buy_url = 2131230951;
	public static int camera = 2131231139;
	/**
	 * Several fields carry cancel in their name, and each has its own id: cancel 2131230796,
	 * smssdk_cancel 2131230757, share_cancel 2131231285 and umeng_common_action_cancel 2131231449.
	 * Choosing between them changes which resource is loaded.
	 */
	public static int cancel = 2131230796;
	public static int cancel_install_alipay = 2131230803;
	public static int cancel_install_msp = 2131230802;
	public static int change_password1 = 2131231040;
	public static int change_password_success = 2131231369;
	public static int chat_send_btn = 2131231071;
	public static int check_out = 2131231413;
	public static int choose_one = 2131231407;

	public static int clear = 2131231213;
	public static int clear_noti_tips = 2131231209;
	public static int click_back_key_again = 2131231082;
	public static int click_get_vip = 2131231212;
	public static int close = 2131231321;
	public static int close_account_dialog = 2131231303;

	public static int close_account_tips = 2131231289;
	public static int close_msg_bg = 2131231287;
	public static int close_my_account = 2131231290;
	public static int cm_key = 2131231032;

	public static int comments = 2131231126;
	public static int comments_notification = 2131231065;
	public static int comments_too = 2131231196;
	public static int commentyourpost = 2131231075;

	/**
	 * The common_google_play_services fields run from install_title 2131230807 to update_button
	 * 2131230824, with signin_button_text 2131230825 and signin_button_text_long 2131230826
	 * straight after. By value the install fields come first (2131230807 to 2131230810), then
	 * enable (2131230811 to 2131230813), then update title and text (2131230814, 2131230815).
	 * update_button stands apart at 2131230824.
	 */
	public static int common_google_play_services_enable_button = 2131230813;
	public static int common_google_play_services_enable_text = 2131230812;
	public static int common_google_play_services_enable_title = 2131230811;
	public static int common_google_play_services_install_button = 2131230810;
	public static int common_google_play_services_install_text_phone = 2131230808;
	public static int common_google_play_services_install_text_tablet = 2131230809;
	public static int common_google_play_services_install_title = 2131230807;
	public static int common_google_play_services_invalid_account_text = 2131230819;
	public static int common_google_play_services_invalid_account_title = 2131230818;
	public static int common_google_play_services_network_error_text = 2131230817;
	public static int common_google_play_services_network_error_title = 2131230816;
	public static int common_google_play_services_unknown_issue = 2131230820;
	public static int common_google_play_services_unsupported_date_text = 2131230823;
	public static int common_google_play_services_unsupported_text = 2131230822;
	public static int common_google_play_services_unsupported_title = 2131230821;
	public static int common_google_play_services_update_button = 2131230824;
	public static int common_google_play_services_update_text = 2131230815;
	public static int common_google_play_services_update_title = 2131230814;
	public static int common_signin_button_text = 2131230825;
	public static int common_signin_button_text_long = 2131230826;

	public static int complete = 2131230962;
	public static int confirm = 2131231275;
	public static int confirm_title = 2131230794;
	public static int connection_fail = 2131230956;
	/**
	 * constellation 2131231006 comes directly before the sign run, which starts at Capricorn
	 * 2131231007, and directly after ago 2131231005.
	 */
	public static int constellation = 2131231006;
	public static int content_description_icon = 2131230797;

	public static int continuous_day = 2131231347;

	public static int crop_save = 2131230838;
	public static int currency_symbol = 2131231264;
	/**
	 * The time-unit ids climb by one each: minutes 2131230999, hours 2131231000, days 2131231001,
	 * weeks 2131231002, months 2131231003, years 2131231004, then ago 2131231005. Their value
	 * order is therefore smallest unit first, unlike the name order in this listing.
	 */
	public static int days = 2131231001;
	public static int debug_baidu_key = 2131230947;
	public static int debug_gaode_key = 2131230944;
	public static int delete = 2131231105;
	public static int delete_noti = 2131231297;
	public static int desc_shrinkup = 2131231323;
	public static int desc_spread = 2131231324;
	public static int desc_tips_title = 2131231214;
	public static int description = 2131231026;

	public static int devices_open_fail = 2131231338;
	public static int directly_level2 = 2131231401;
	public static int directly_level3 = 2131231402;
	public static int douban = 2131230899;
	public static int download = 2131230800;
	public static int download_fail = 2131230801;

	public static int downloading_image = 2131231342;
	public static int draw_it = 2131231350;
	public static int dropbox = 2131230909;
	public static int edit = 2131231102;
	public static int edit_profile_tips = 2131231368;
	public static int edit_tag = 2131231121;
	public static int edit_your_tag = 2131231083;
	public static int email = 2131230894;
	public static int email_hint1 = 2131230988;
	public static int email_label = 2131230991;
	public static int email_register_hint = 2131230995;
	public static int empty_desc = 2131231063;
	public static int empty_list_tips = 2131231173;
	public static int enable_your_location = 2131231116;
	public static int encourage_verify_tips = 2131231403;
	public static int ensure = 2131230795;
	public static int enter_gusture = 2131231271;
	public static int enter_gusture_again = 2131231272;
	/**
	 * The digits after error_ belong to the name only, and the values do not follow them. By value
	 * the order runs error_500 2131231219, error_8008 2131231220, error_9001 2131231221,
	 * error_9002 2131231222, error_9004 2131231223, error_20003 2131231224, error_400 2131231225,
	 * and so on up to error_403406 2131231239. Turning a numeric code into one of these ids
	 * therefore needs an explicit mapping, because no arithmetic on the digits yields the id.
	 */
	public static int error_20003 = 2131231224;

	/**
	 * The listing compares names as text, so error_20003 sorts before error_3002 ('2' is less than
	 * '3'), even though 20003 is the larger number.
	 */
	public static int error_3002 = 2131231228;
	public static int error_400 = 2131231225;
	public static int error_40001 = 2131231235;
	public static int error_40002 = 2131231236;
	public static int error_40003 = 2131231237;
	public static int error_4003 = 2131231229;
	public static int error_4005 = 2131231230;
	public static int error_4012 = 2131231231;
	public static int error_403405 = 2131231238;
	public static int error_403406 = 2131231239;
	/**
	 * error_41000, error_41001 and error_41002 sit apart from the other error ids, at 2131231442,
	 * 2131231443 and 2131231444, just before umeng_common_action_info_exist 2131231445. A range
	 * check over 2131231219 to 2131231239 would not include them.
	 */
	public static int error_41000 = 2131231442;
	public static int error_41001 = 2131231443;
	public static int error_41002 = 2131231444;
	public static int error_500 = 2131231219;
	public static int error_5001 = 2131231232;
	public static int error_501 = 2131231226;
	public static int error_507 = 2131231227;
	public static int error_6003 = 2131231233;
	public static int error_8001 = 2131231234;

	public static int error_8008 = 2131231220;
	public static int error_9001 = 2131231221;

	public static int error_9002 = 2131231222;
	public static int error_9004 = 2131231223;
	public static int ethnicity = 2131231024;

	public static int evernote = 2131230901;
	public static int expiry_date = 2131231269;
	public static int expiry_date_hint = 2131231256;
	public static int facebook = 2131230890;
	public static int facebook_bound = 2131231362;
	public static int facebookmessenger = 2131230927;
	public static int fans_cnt = 2131231130;
	public static int feedback_hint = 2131231161;

	public static int feedbackt = 2131231162;
	public static int feeds = 2131231246;
	public static int filter = 2131231150;
	public static int filtered = 2131231156;
	public static int find = 2131231244;
	public static int finish = 2131230857;
	public static int first_one = 2131231299;
	public static int flag_reason = 2131231176;
	/**
	 * flurry_api_key 2131230953, xinge_access_id 2131230954 and xinge_access_key 2131230955
	 * continue the run of URL ids that ends with badge_url 2131230952. Like those, each holds only
	 * an id.
	 */
	public static int flurry_api_key = 2131230953;
	public static int flickr = 2131230907;
	public static int flirt_info_left_title = 2131231317;

	public static int flirt_info_right_title = 2131231318;
	public static int flirt_privilege_tips = 2131231316;
	public static int follow = 2131231145;
	public static int follow_notifi = 2131231301;
	public static int follow_success = 2131231049;
	public static int followed = 2131231328;
	public static int followyou = 2131231073;
	public static int following = 2131231329;
	public static int forget_password = 2131230792;
	public static int forget_success = 2131231163;
	/**
	 * The price ids climb by one in term order: one_month_price 2131231248, three_month_price
	 * 2131231249, six_month_price 2131231250, one_year_price 2131231251, two_year_price
	 * 2131231252, four_year_price 2131231253. The name sort, by contrast, puts four_year_price
	 * first.
	 */
	public static int four_year_price = 2131231253;
	public static int foursquare = 2131230904;
	public static int friend = 2131231331;
	public static int friends = 2131231247;
	public static int frole = 2131231325;
	public static int from_camera = 2131231054;
	public static int from_sd_card = 2131231055;
	public static int gaode_key = 2131230942;
	public static int gaode_key_g = 2131230943;
	public static int gayparknewversion = 2131231076;

	public static int gender_verify = 2131231404;
	public static int general_tips = 2131231242;
	public static int get_queers = 2131231286;
	public static int getback_password = 2131230793;
	public static int go_to_abi = 2131231153;
	public static int go_to_cal = 2131231154;
	public static int go_to_tmp = 2131231152;
	public static int google_debug_key = 2131230938;
	public static int google_key = 2131230937;
	public static int google_key_g = 2131230936;
	public static int google_plus_client_inavailable = 2131230875;
	public static int googleplus = 2131230903;
	public static int goon = 2131231274;
	public static int goto_loc = 2131231151;
	public static int grid_style = 2131231172;
	public static int h = 2131231030;
	/**
	 * The term-label ids form their own run: one_month 2131231258, one_quarter 2131231259,
	 * half_year 2131231260, one_year 2131231261, two_year 2131231262. That is five labels against
	 * six price fields, with no four-year label, so pairing labels with prices by position must
	 * take that into account.
	 */
	public static int half_year = 2131231260;
	public static int has_avatar = 2131231159;
	public static int height = 2131231020;
	public static int hello_world = 2131230835;
	public static int help = 2131231197;
	public static int hide_locaiton = 2131231241;
	public static int hold_record_audio_tips = 2131231381;
	public static int hold_to_reply = 2131231034;
	public static int hold_to_talk = 2131231134;
	public static int hours = 2131231000;

	/**
	 * name 2131231388, id_no 2131231389, verify_no_pic_err 2131231390, verify_idno_err 2131231391
	 * and verify_name_err 2131231392 are consecutive. The two input labels sit just before the
	 * three error ids in value order.
	 */
	public static int id_no = 2131231389;
	public static int id_verify = 2131231430;
	public static int img_message = 2131231136;
	public static int input_invite_code = 2131231181;
	public static int instagram = 2131230911;
	public static int instagram_client_inavailable = 2131230878;
	public static int install_alipay = 2131230806;
	public static int install_msp = 2131230805;
	public static int instapager_email_or_password_incorrect = 2131230926;
	public static int instapager_login_html = 2131230856;
	public static int instapaper = 2131230921;
	public static int instapaper_email = 2131230922;
	public static int instapaper_login = 2131230924;
	public static int instapaper_logining = 2131230925;
	public static int instapaper_pwd = 2131230923;
	public static int invalid_desc = 2131230986;

	/**
	 * The input-check ids run consecutively from invalid_email 2131230977 to invalid_desc
	 * 2131230986, and each over-limit case sits next to its format case. invalid_email 2131230977
	 * is followed by invalid_email_overlimit 2131230978, invalid_username 2131230980 by
	 * username_overlimit 2131230981, and invalid_password 2131230982 by password_overlimit
	 * 2131230983. For nicknames the order flips: invalid_nickname_overlimit 2131230984 comes
	 * before invalid_nickname 2131230985.
	 */
	public static int invalid_email = 2131230977;
	public static int invalid_email_overlimit = 2131230978;
	public static int invalid_int_input_tips = 2131231206;
	public static int invalid_nickname = 2131230985;
	public static int invalid_nickname_overlimit = 2131230984;
	public static int invalid_password = 2131230982;
	public static int invalid_phone = 2131230979;
	public static int invalid_username = 2131230980;
	public static int invite_last_row_tips = 2131231187;

	public static int invite_summary_tips = 2131231192;

	public static int invite_voice_tip = 2131231175;

	/**
	 * jifen20 is 2131231396 and jifen100 is 2131231397. The name sort lists jifen100 first because
	 * '1' is less than '2', while by value jifen20 comes first.
	 */
	public static int jifen100 = 2131231397;
	public static int jifen20 = 2131231396;
	public static int jubao = 2131231061;
	public static int jubao_tips = 2131231060;
	public static int kaixin = 2131230893;
	public static int kakaostory = 2131230916;
	public static int kakaostory_client_inavailable = 2131230882;
	public static int kakaotalk = 2131230915;
	public static int kakaotalk_client_inavailable = 2131230881;
	public static int kg_key = 2131231031;

	public static int known = 2131231412;
	public static int last_one = 2131231300;
	public static int launch_alipay = 2131231267;
	public static int les_id = 2131231216;
	public static int les_key = 2131230965;
	public static int library = 2131231140;
	public static int like = 2131231326;
	public static int likeyourpost = 2131231128;
	public static int line = 2131230917;
	public static int line_client_inavailable = 2131230880;
	public static int linkedin = 2131230902;
	public static int list_friends = 2131230864;
	public static int list_style = 2131231171;
	public static int loading = 2131230960;
	public static int loc_message = 2131231137;
	public static int loc_time_err = 2131231268;
	public static int location = 2131231141;
	public static int location_client_powered_by_google = 2131230833;
	/**
	 * By value the lock-pattern ids run lockpattern_recording_incorrect_too_short 2131231276,
	 * lockpattern_error 2131231277, then lockscreen_access_pattern_start, _cleared, _cell_added
	 * and _detected from 2131231278 to 2131231281. That is not the order in which they are listed.
	 */
	public static int lockpattern_error = 2131231277;
	public static int lockpattern_recording_incorrect_too_short = 2131231276;
	public static int lockscreen_access_pattern_cell_added = 2131231280;
	public static int lockscreen_access_pattern_cleared = 2131231279;
	public static int lockscreen_access_pattern_detected = 2131231281;
	public static int lockscreen_access_pattern_start = 2131231278;
	public static int login = 2131231110;

	public static int login_tips = 2131231302;
	public static int logon_loading = 2131230966;

	public static int logout1 = 2131230964;
	public static int logout_tips1 = 2131231108;
	public static int long_click_delete = 2131231298;
	public static int longtimesincelastlogin = 2131231078;
	public static int looking_for1 = 2131231023;
	public static int love_your_post = 2131231127;
	public static int marriage = 2131231022;
	public static int match = 2131231133;
	public static int matchwithyou = 2131231072;

	/**
	 * The flirt-related ids cluster by value: send_mega_flirt 2131231310, mega_tips 2131231311,
	 * msg_permission 2131231312, send_flirt_success 2131231313, send_flirt_limited 2131231314,
	 * mega_flirt 2131231315, flirt_privilege_tips 2131231316, flirt_info_left_title 2131231317,
	 * flirt_info_right_title 2131231318. The alphabetic listing spreads them far apart.
	 */
	public static int mega_flirt = 2131231315;
	public static int mega_tips = 2131231311;
	public static int menu_section_friends = 2131231042;

	public static int menu_section_message = 2131231043;
	public static int menu_section_profile = 2131231041;
	public static int menu_section_setting = 2131231044;
	public static int menu_section_tags = 2131231045;
	public static int menu_settings = 2131230836;

	public static int message = 2131231245;
	public static int message_notification = 2131231064;
	public static int mima_suo = 2131231270;
	public static int mingdao = 2131230914;
	public static int mingdao_share_content = 2131230930;

	public static int minutes = 2131230999;
	public static int mogoad_key = 2131230934;

	public static int months = 2131231003;
	public static int more = 2131231168;
	public static int more_share = 2131231305;

	public static int msg_permission = 2131231312;
	public static int msg_permission_tips = 2131231304;

	public static int multi_share = 2131230860;
	public static int must_upload_avatar = 2131231180;
	public static int my_level = 2131231440;
	public static int my_sharing_code = 2131231182;
	public static int my_star_url = 2131231365;
	public static int my_verify = 2131231408;
	public static int name = 2131231388;
	public static int nearby_feeds = 2131231210;
	public static int nearby_feeds_tips = 2131231211;

	public static int neteasemicroblog = 2131230898;
	public static int network_bad = 2131231418;

	public static int network_bad_send_again = 2131231414;
	public static int newboardcast = 2131231129;
	public static int newest_version = 2131231204;
	public static int newmemberjoinlespark = 2131231079;
	public static int newnotification = 2131231080;
	public static int next = 2131230963;
	public static int next_big_beans1 = 2131231351;
	public static int next_big_beans2 = 2131231352;
	public static int next_big_beans3 = 2131231353;
	public static int nickname_hint = 2131230989;
	public static int nickname_label = 2131230992;
	public static int nickname_register_hint = 2131230996;
	public static int no = 2131230958;
	public static int no_male = 2131231415;

	public static int no_male_content = 2131231416;
	public static int no_more_than_6_character = 2131231123;
	public static int no_more_than_6_tag = 2131231120;
	public static int no_storage_card = 2131230841;
	public static int no_thanks = 2131231100;

	public static int no_unread_notifications = 2131231208;
	public static int none = 2131231441;
	public static int not_enough_space = 2131230842;
	public static int not_supported_link1 = 2131231092;
	public static int not_supported_tip1 = 2131231091;
	public static int notication_tips = 2131231038;
	public static int notification = 2131231207;
	public static int notificationtitle = 2131231081;
	public static int notify_you_once_ = 2131231132;
	public static int now = 2131231125;
	public static int ok = 2131230959;
	public static int one_month = 2131231258;

	public static int one_month_price = 2131231248;
	public static int one_quarter = 2131231259;

	public static int one_year = 2131231261;

	public static int one_year_price = 2131231251;
	public static int open_msg_bg = 2131231288;
	/**
	 * password_hint1 2131230970, password_old_hint1 2131230971, password1_hint1 2131230972 and
	 * password2_hint1 2131230973 are consecutive, followed by password_not_consist 2131230974.
	 * Each is a separate id, so swapping two of these near-identical names changes which resource
	 * is loaded.
	 */
	public static int password1_hint1 = 2131230972;
	public static int password2_hint1 = 2131230973;

	public static int password_hint1 = 2131230970;

	public static int password_label = 2131230993;
	public static int password_not_consist = 2131230974;
	public static int password_old_hint1 = 2131230971;

	public static int password_overlimit = 2131230983;

	public static int password_register_hint = 2131230997;

	public static int password_sent = 2131230968;
	/**
	 * permission_setting 2131231293 comes just before permission_all 2131231294,
	 * permission_friends 2131231295 and permission_lock 2131231296. permission_star stands apart
	 * at 2131231355.
	 */
	public static int permission_all = 2131231294;
	public static int permission_friends = 2131231295;
	public static int permission_lock = 2131231296;
	public static int permission_setting = 2131231293;
	public static int permission_star = 2131231355;
	public static int personal_level = 2131231439;
	public static int personal_verify = 2131231419;
	public static int phone_bound = 2131231358;
	public static int phone_register_hint = 2131230998;
	public static int pinterest = 2131230906;
	public static int pinterest_client_inavailable = 2131230877;
	public static int please_agree_terms = 2131231202;
	public static int pocket = 2131230920;
	public static int preparing_card = 2131230840;
	public static int privacy_tips = 2131231243;
	public static int privacy_url = 2131231292;
	public static int processing = 2131230799;
	public static int profile = 2131231122;

	public static int profile_private_album = 2131231048;
	public static int profile_public_album1 = 2131231047;
	/**
	 * pull_to_refresh 2131230866, release_to_refresh 2131230867 and refreshing 2131230868 are
	 * consecutive. refresh at 2131230798 is an unrelated id despite the shared stem.
	 */
	public static int pull_to_refresh = 2131230866;
	public static int purchase_success = 2131231114;
	public static int purchasing = 2131231112;
	public static int qa = 2131231306;
	public static int qa_edit_url = 2131231308;
	public static int qa_url = 2131231307;
	public static int qq = 2131230905;
	public static int qq_client_inavailable = 2131230876;
	public static int quick_upgrade = 2131231405;
	public static int qzone = 2131230886;
	public static int rate = 2131231373;
	public static int rate_gaypark1 = 2131231036;
	public static int rate_message = 2131231098;

	public static int rate_success = 2131231372;
	public static int rate_tips = 2131231035;
	public static int rate_title = 2131231097;
	public static int realname_verify = 2131231377;
	public static int record_too_long = 2131231438;
	public static int record_too_short = 2131231437;
	public static int recording_video = 2131231337;
	public static int redeem = 2131231185;
	public static int redeemed = 2131231186;
	public static int redo = 2131230804;
	public static int refresh = 2131230798;
	public static int refreshing = 2131230868;

	public static int register_done = 2131230975;

	public static int register_loading = 2131230976;

	public static int register_title = 2131230987;
	public static int register_warning_exit = 2131231200;
	public static int register_warning_ok = 2131231199;
	public static int register_warning_title = 2131231198;
	public static int relation = 2131231327;
	public static int release_to_refresh = 2131230867;
	public static int remind_me_later = 2131231099;
	public static int renren = 2131230892;
	public static int reply = 2131231169;
	public static int request_follow = 2131231146;
	public static int request_friend_dialog = 2131231052;

	public static int request_success = 2131231053;
	public static int reset = 2131231370;
	public static int retry = 2131231380;
	public static int reviewing = 2131231417;

	public static int reviewing_dialog_tips = 2131231423;
	public static int reward_success_tips = 2131231188;
	public static int role = 2131231025;
	public static int save = 2131231090;
	public static int save_local = 2131231345;
	public static int save_pic = 2131231335;
	public static int saved_to = 2131231336;
	public static int saving_image = 2131230839;
	public static int say_something = 2131231033;
	public static int search_hint1 = 2131231217;
	public static int search_hint2 = 2131231218;
	public static int select_a_friend = 2131230870;
	public static int select_image_private = 2131231057;
	public static int select_image_public = 2131231058;
	public static int select_image_title = 2131231056;
	public static int select_one_plat_at_least = 2131230863;
	public static int selected = 2131231149;
	public static int self_feeds = 2131231195;
	public static int self_post = 2131231167;
	public static int send = 2131231138;
	public static int send_audio_tips = 2131231382;

	public static int send_flirt_limited = 2131231314;
	public static int send_flirt_success = 2131231313;
	public static int send_mega_flirt = 2131231310;

	public static int send_message = 2131231124;
	public static int send_success = 2131231410;
	public static int send_success_tips = 2131231411;
	public static int sending = 2131231420;

	public static int sending_password = 2131230967;

	public static int sendyounewmessage = 2131231077;

	public static int sensitive_word_tips = 2131231215;
	public static int settig_notications1 = 2131231039;
	public static int shake2share = 2131230869;
	public static int share = 2131231183;
	public static int share_and_get_vip = 2131231193;
	public static int share_cancel = 2131231285;

	public static int share_canceled = 2131230862;
	public static int share_code_content = 2131231194;

	public static int share_code_tips = 2131231190;

	public static int share_completed = 2131230861;

	public static int share_content = 2131231046;
	public static int share_error = 2131231283;
	public static int share_failed = 2131230865;
	public static int share_sdk_share = 2131231332;
	public static int share_success = 2131231284;
	public static int share_title = 2131231282;
	public static int share_to = 2131230859;
	public static int share_to_mingdao = 2131230931;
	public static int share_to_qq = 2131230929;

	public static int share_to_qzone = 2131230928;
	public static int share_to_qzone_default = 2131230932;
	public static int sharing = 2131230858;
	public static int shooting_video = 2131231341;
	public static int shortmessage = 2131230895;
	public static int sign_up = 2131231109;
	/**
	 * The share-target name ids run consecutively from sinaweibo 2131230884. The name sort
	 * scatters them: for example tencentweibo 2131230885, wechat 2131230887, wechatmoments
	 * 2131230888, wechatfavorite 2131230889, facebook 2131230890 and twitter 2131230891.
	 */
	public static int sinaweibo = 2131230884;
	public static int single = 2131231346;
	public static int six_month_price = 2131231250;
	public static int skip_this_version = 2131231144;
	public static int smssdk_add_contact = 2131230789;
	/**
	 * smssdk_back 2131230751 follows smssdk_error_detail_525 2131230750, and smssdk_regist
	 * 2131230752 follows it. The smssdk ids thus carry on past the error runs up to
	 * smssdk_get_phone_verifycode_today_frequentlly 2131230791.
	 */
	public static int smssdk_back = 2131230751;

	public static int smssdk_cancel = 2131230757;
	public static int smssdk_choice_invite_phones = 2131230785;
	public static int smssdk_choose_country = 2131230769;
	public static int smssdk_close_identify_page_dialog = 2131230787;
	public static int smssdk_contacts_detail = 2131230783;
	public static int smssdk_contacts_in_app = 2131230778;
	public static int smssdk_contacts_out_app = 2131230779;
	public static int smssdk_contacts_phones = 2131230784;
	public static int smssdk_country = 2131230754;
	public static int smssdk_country_not_support_currently = 2131230771;
	/**
	 * smssdk_error_desc_server_busy 2131230720 comes first by value, then smssdk_error_desc_511 to
	 * _525 take 2131230721 to 2131230735. With these values, the id equals 2131230721 plus the
	 * suffix minus 511. For suffix 518 that gives 2131230721 plus 7, or 2131230728, which matches
	 * smssdk_error_desc_518.
	 */
	public static int smssdk_error_desc_511 = 2131230721;
	public static int smssdk_error_desc_512 = 2131230722;
	public static int smssdk_error_desc_513 = 2131230723;
	public static int smssdk_error_desc_514 = 2131230724;
	public static int smssdk_error_desc_515 = 2131230725;
	public static int smssdk_error_desc_516 = 2131230726;
	public static int smssdk_error_desc_517 = 2131230727;
	public static int smssdk_error_desc_518 = 2131230728;
	public static int smssdk_error_desc_519 = 2131230729;
	public static int smssdk_error_desc_520 = 2131230730;
	public static int smssdk_error_desc_521 = 2131230731;
	public static int smssdk_error_desc_522 = 2131230732;
	public static int smssdk_error_desc_523 = 2131230733;
	public static int smssdk_error_desc_524 = 2131230734;
	public static int smssdk_error_desc_525 = 2131230735;
	public static int smssdk_error_desc_server_busy = 2131230720;
	/**
	 * smssdk_error_detail_511 to _525 take 2131230736 to 2131230750, directly after the desc run,
	 * so each detail id is the matching desc id plus 15. For suffix 518, 2131230728 plus 15 gives
	 * 2131230743, the value of smssdk_error_detail_518.
	 */
	public static int smssdk_error_detail_511 = 2131230736;

	public static int smssdk_error_detail_512 = 2131230737;
	public static int smssdk_error_detail_513 = 2131230738;
	public static int smssdk_error_detail_514 = 2131230739;
	public static int smssdk_error_detail_515 = 2131230740;
	public static int smssdk_error_detail_516 = 2131230741;
	public static int smssdk_error_detail_517 = 2131230742;
	public static int smssdk_error_detail_518 = 2131230743;
	public static int smssdk_error_detail_519 = 2131230744;
	public static int smssdk_error_detail_520 = 2131230745;
	public static int smssdk_error_detail_521 = 2131230746;
	public static int smssdk_error_detail_522 = 2131230747;
	public static int smssdk_error_detail_523 = 2131230748;
	public static int smssdk_error_detail_524 = 2131230749;
	public static int smssdk_error_detail_525 = 2131230750;
	public static int smssdk_get_phone_verifycode_today_frequentlly = 2131230791;
	public static int smssdk_get_verifycode_frequentlly = 2131230790;
	public static int smssdk_identify_code = 2131230766;
	public static int smssdk_invite = 2131230780;
	public static int smssdk_invite_content = 2131230786;
	public static int smssdk_make_sure_country_mobile = 2131230753;
	public static int smssdk_make_sure_mobile_detail = 2131230759;
	public static int smssdk_make_sure_mobile_num = 2131230756;
	public static int smssdk_network_error = 2131230770;
	public static int smssdk_next = 2131230755;
	public static int smssdk_not_invite = 2131230782;
	public static int smssdk_ok = 2131230758;
	public static int smssdk_receive_msg = 2131230767;
	public static int smssdk_regist = 2131230752;
	public static int smssdk_resend_identify_code = 2131230768;
	public static int smssdk_search = 2131230772;
	public static int smssdk_search_contact = 2131230773;
	public static int smssdk_send_invitation = 2131230781;
	public static int smssdk_send_mobile_detail = 2131230763;
	public static int smssdk_submit = 2131230765;
	public static int smssdk_unreceive_identify_code = 2131230764;
	public static int smssdk_user_info_submited = 2131230777;
	public static int smssdk_virificaition_code_sent = 2131230774;
	public static int smssdk_virificaition_code_wrong = 2131230775;
	public static int smssdk_wait = 2131230788;

	public static int smssdk_write_identify_code = 2131230762;
	public static int smssdk_write_mobile_phone = 2131230760;
	public static int smssdk_write_right_mobile_phone = 2131230761;
	public static int smssdk_your_ccount_is_verified = 2131230776;
	public static int sohumicroblog = 2131230896;
	public static int sohusuishenkan = 2131230897;

	public static int star_level = 2131231367;

	public static int star_limit = 2131231356;
	public static int star_rate_tips = 2131231374;
	public static int star_url = 2131231366;
	public static int sticky_not_vip = 2131231118;
	public static int store_tips = 2131231265;

	public static int stranger = 2131231330;

	public static int submit = 2131231184;

	public static int submit_code_tips = 2131231189;

	public static int system_tag = 2131231086;
	public static int tag_tab = 2131231069;
	public static int tags = 2131231319;

	public static int tags_w = 2131231320;
	public static int tell_friend1 = 2131231037;

	public static int tencentweibo = 2131230885;
	public static int terms_and_privacy = 2131231291;
	public static int terms_message = 2131231095;
	public static int terms_review = 2131231096;
	public static int terms_title = 2131231094;
	public static int terms_url = 2131230950;
	public static int three_month_price = 2131231249;
	public static int time_out = 2131231203;
	public static int time_too_short = 2131231142;
	public static int title_activity_main = 2131230837;
	public static int today_beans1 = 2131231348;

	public static int today_beans2 = 2131231349;

	/**
	 * The bean ids run consecutively: continuous_day 2131231347, today_beans1 2131231348,
	 * today_beans2 2131231349, draw_it 2131231350, next_big_beans1 to next_big_beans3 at
	 * 2131231351 to 2131231353, and tomorrow_beans 2131231354.
	 */
	public static int tomorrow_beans = 2131231354;

	public static int top1 = 2131231029;
	public static int totally_pay = 2131231089;
	public static int try_again = 2131231273;

	public static int tumblr = 2131230908;
	public static int twitter = 2131230891;
	public static int twitter_bound = 2131231361;
	public static int two_year = 2131231262;
	public static int two_year_price = 2131231252;
	public static int type_something_to_search = 2131231068;
	public static int type_your_own_tag = 2131231111;

	/**
	 * The umeng_common ids run consecutively from umeng_common_action_info_exist 2131231445 to
	 * umeng_common_icon 2131231459: fifteen ids for fifteen fields. umeng_common_info_interrupt is
	 * 2131231446, then pause, continue and cancel take 2131231447 to 2131231449, ahead of the
	 * notification and finish fields.
	 */
	public static int umeng_common_action_cancel = 2131231449;
	public static int umeng_common_action_continue = 2131231448;
	public static int umeng_common_action_info_exist = 2131231445;
	public static int umeng_common_action_pause = 2131231447;
	public static int umeng_common_download_failed = 2131231455;
	public static int umeng_common_download_finish = 2131231456;
	public static int umeng_common_download_notification_prefix = 2131231450;
	public static int umeng_common_icon = 2131231459;
	public static int umeng_common_info_interrupt = 2131231446;
	public static int umeng_common_network_break_alert = 2131231454;
	public static int umeng_common_patch_finish = 2131231457;
	public static int umeng_common_pause_notification_prefix = 2131231451;
	public static int umeng_common_silent_download_finish = 2131231458;
	public static int umeng_common_start_download_notification = 2131231452;
	public static int umeng_common_start_patch_notification = 2131231453;

	public static int umeng_key = 2131230939;
	public static int umeng_key_g = 2131230940;
	public static int un_bound = 2131231363;
	public static int unblock = 2131231147;
	public static int unfilled = 2131231344;

	public static int unfollow_success = 2131231050;
	public static int unfriend = 2131231148;
	public static int unverify = 2131231378;
	public static int up_verify_tips = 2131231387;
	public static int update_now = 2131231143;
	public static int upload_evidence_tips = 2131231177;
	public static int upload_success = 2131231174;

	public static int use = 2131231103;
	public static int use_login_button = 2131230933;
	public static int used = 2131231104;
	public static int user_detail = 2131231107;
	public static int user_detail_list = 2131231106;
	public static int username_hint = 2131230969;

	public static int username_label = 2131230990;
	public static int username_overlimit = 2131230981;

	public static int username_register_hint = 2131230994;
	public static int users_tab = 2131231070;
	public static int verified = 2131231379;
	public static int verify = 2131231406;

	/**
	 * The verify tip ids climb in this value order: verify_audio_low_tips 2131231424,
	 * verify_video_low_tips 2131231425, verify_id_low_tips 2131231426, verify_id_height_tips
	 * 2131231427, verify_video_height_tips 2131231428, verify_audio_height_tips 2131231429,
	 * id_verify 2131231430. After that come verify_audio_low_tips1 and verify_audio_low_tips2
	 * (2131231431, 2131231432), then verify_3_low_tips1 and verify_3_low_tips2 (2131231433,
	 * 2131231434).
	 */
	public static int verify_3_low_tips1 = 2131231433;
	public static int verify_3_low_tips2 = 2131231434;

	public static int verify_audio_height_tips = 2131231429;
	public static int verify_audio_low_tips = 2131231424;
	public static int verify_audio_low_tips1 = 2131231431;

	public static int verify_audio_low_tips2 = 2131231432;

	public static int verify_audio_tips = 2131231398;

	public static int verify_id = 2131231385;
	public static int verify_id_height_tips = 2131231427;
	public static int verify_id_low_tips = 2131231426;
	public static int verify_id_tips = 2131231422;
	public static int verify_id_tips_long = 2131231386;
	public static int verify_id_title_tips = 2131231400;
	public static int verify_idno_err = 2131231391;
	public static int verify_middle_2 = 2131231435;
	public static int verify_middle_3 = 2131231436;
	public static int verify_name_err = 2131231392;
	public static int verify_no_pic_err = 2131231390;
	public static int verify_now = 2131231395;
	public static int verify_picture_tips_long = 2131231409;
	public static int verify_reselect_tips = 2131231394;
	public static int verify_up_success_tips = 2131231393;
	public static int verify_video_height_tips = 2131231428;
	public static int verify_video_low_tips = 2131231425;
	public static int verify_video_tips = 2131231399;
	public static int verify_video_title_tips = 2131231421;
	public static int vibrating_alert = 2131231179;
	public static int video_message = 2131231343;
	public static int video_size_limit = 2131231340;
	public static int video_verify = 2131231376;
	public static int view_style = 2131231170;
	public static int vip_level = 2131231257;
	public static int vip_limit_pop_up = 2131231117;
	public static int vip_privilege = 2131231093;
	public static int vip_status_tips = 2131231266;
	public static int vip_sticky = 2131231119;
	public static int visits_notification = 2131231066;
	public static int visityou = 2131231074;

	public static int vkontakte = 2131230910;
	public static int voice_message = 2131231135;
	public static int voice_prompts = 2131231178;
	public static int waring = 2131231115;
	public static int website = 2131230872;
	public static int wechat = 2131230887;
	public static int wechat_client_inavailable = 2131230874;
	public static int wechatfavorite = 2131230889;
	public static int wechatmoments = 2131230888;
	public static int weeks = 2131231002;
	public static int weibo_account = 2131230935;
	public static int weibo_bound = 2131231359;
	public static int weibo_oauth_regiseter = 2131230871;
	public static int weibo_upload_content = 2131230873;

	public static int weight = 2131231019;

	public static int weixin_bound = 2131231360;
	public static int whatsapp = 2131230919;
	public static int whatsapp_client_inavailable = 2131230883;
	public static int xinge_access_id = 2131230954;

	public static int xinge_access_key = 2131230955;
	public static int years = 2131231004;
	/**
	 * yes 2131230957, no 2131230958 and ok 2131230959 are consecutive, followed by loading
	 * 2131230960, back 2131230961, complete 2131230962 and next 2131230963. They are separate ids
	 * from confirm 2131231275 and ensure 2131230795.
	 */
	public static int yes = 2131230957;
	public static int yesterday = 2131231334;
	public static int yixin = 2131230912;
	public static int yixin_client_inavailable = 2131230879;

	public static int yixinmoments = 2131230913;
	public static int youdao = 2131230900;
	public static int your_count_is_over = 2131231131;
	public static int your_own_tag1 = 2131231084;

}
