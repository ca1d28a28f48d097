/*
 * Holds fifty named integer values, one per dimension entry, that other code reads by field name;
 * there are no methods or other state. The values run without gaps from 2131427328 to 2131427377
 * and each appears once, so any two names give distinct numbers.
 */
package com.google.android.vending.licensing;

/**
 * Final, so it cannot be subclassed; with no declared constructor the default one applies, though
 * every member is static.
 */
public final class R$dimen {
	/**
	 * Fields are sorted by name, not by value: this first one holds only the fourth-lowest number.
	 */
	public static int abs__action_bar_default_height = 2131427331;
	/**
	 * Like every field here it is static but not final, so an assignment anywhere changes what all
	 * later readers see.
	 */
	public static int abs__action_bar_icon_vertical_padding = 2131427332;
	public static int abs__action_bar_subtitle_bottom_margin = 2131427336;
	public static int abs__action_bar_subtitle_text_size = 2131427334;
	public static int abs__action_bar_subtitle_top_margin = 2131427335;
	public static int abs__action_bar_title_text_size = 2131427333;
	public static int abs__action_button_min_width = 2131427337;
	public static int abs__config_prefDialogWidth = 2131427330;
	public static int abs__dialog_min_width_major = 2131427343;
	public static int abs__dialog_min_width_minor = 2131427344;
	public static int abs__dropdownitem_icon_width = 2131427340;
	public static int abs__dropdownitem_text_padding_left = 2131427338;
	public static int abs__dropdownitem_text_padding_right = 2131427339;
	public static int abs__search_view_preferred_width = 2131427342;
	public static int abs__search_view_text_min_width = 2131427341;
	/**
	 * The abs__ group above takes 2131427330 to 2131427344; the names from here on take 2131427345
	 * to 2131427377.
	 */
	public static int activity_horizontal_margin = 2131427359;
	public static int activity_vertical_margin = 2131427360;
	public static int album_pic_size = 2131427357;
	public static int content_text_size = 2131427370;
	public static int feed_buttons_height = 2131427375;
	public static int feed_tag_size = 2131427377;
	public static int feed_tag_text_size = 2131427367;
	public static int image_thumbnail_size = 2131427363;
	public static int image_thumbnail_spacing = 2131427364;
	public static int list_padding = 2131427347;
	public static int menu_text_font_size = 2131427350;
	public static int profile_audio_margin = 2131427354;
	public static int profile_content_height = 2131427356;
	public static int profile_height = 2131427353;
	public static int profile_right = 2131427351;
	public static int profile_user_height = 2131427355;
	public static int queers_verify_height = 2131427362;
	public static int settting_section_height = 2131427358;
	public static int shadow_width = 2131427348;
	public static int slidingmenu_offset = 2131427346;
	public static int star_size = 2131427365;
	public static int sub_menu_text_font_size = 2131427352;
	public static int tab_height = 2131427366;
	public static int tips_text_size = 2131427369;
	public static int title_text_font_size = 2131427345;
	public static int title_text_size = 2131427371;
	public static int user_profile_desc_padding = 2131427349;
	public static int verify_button_margin = 2131427376;
	public static int verify_fragment_height = 2131427373;
	public static int verify_fragment_left_tag_height = 2131427374;
	public static int verify_fragment_tag_height = 2131427372;
	public static int verify_media_height = 2131427368;
	public static int vip_zuanshi = 2131427361;
	/**
	 * Although they sort last by name, the two wheel entries hold the two lowest values.
	 */
	public static int wheel_selector_text_size = 2131427329;
	public static int wheel_text_size = 2131427328;
}
