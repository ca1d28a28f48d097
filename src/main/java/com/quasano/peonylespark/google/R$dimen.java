/*
 * Maps each named dimension resource to its int ID, which Android calls such as
 * Resources.getDimensionPixelSize take to read the size scaled for the current screen density.
 * Like the color table, it holds only compile-time int constants, which are copied into reading
 * classes when those are compiled. The IDs run from 2131427328 (wheel_text_size) to 2131427377
 * (feed_tag_size), with fields sorted by name rather than by value.
 */
package com.quasano.peonylespark.google;

public final class R$dimen {
    /**
     * The fifteen abs__ dimensions fill every ID from 2131427330 (abs__config_prefDialogWidth) to
     * 2131427344 (abs__dialog_min_width_minor). Only the two wheel sizes, 2131427328 and
     * 2131427329, lie below them.
     */
    public static final int abs__action_bar_default_height = 2131427331;
    public static final int abs__action_bar_icon_vertical_padding = 2131427332;
    public static final int abs__action_bar_subtitle_bottom_margin = 2131427336;
    public static final int abs__action_bar_subtitle_text_size = 2131427334;
    public static final int abs__action_bar_subtitle_top_margin = 2131427335;
    public static final int abs__action_bar_title_text_size = 2131427333;
    public static final int abs__action_button_min_width = 2131427337;
    public static final int abs__config_prefDialogWidth = 2131427330;
    public static final int abs__dialog_min_width_major = 2131427343;
    public static final int abs__dialog_min_width_minor = 2131427344;
    public static final int abs__dropdownitem_icon_width = 2131427340;
    public static final int abs__dropdownitem_text_padding_left = 2131427338;
    public static final int abs__dropdownitem_text_padding_right = 2131427339;
    public static final int abs__search_view_preferred_width = 2131427342;
    public static final int abs__search_view_text_min_width = 2131427341;
    public static final int activity_horizontal_margin = 2131427359;
    public static final int activity_vertical_margin = 2131427360;
    public static final int album_pic_size = 2131427357;
    public static final int content_text_size = 2131427370;
    public static final int feed_buttons_height = 2131427375;
    public static final int feed_tag_size = 2131427377;
    public static final int feed_tag_text_size = 2131427367;
    public static final int image_thumbnail_size = 2131427363;
    public static final int image_thumbnail_spacing = 2131427364;
    public static final int list_padding = 2131427347;
    public static final int menu_text_font_size = 2131427350;
    public static final int profile_audio_margin = 2131427354;
    public static final int profile_content_height = 2131427356;
    public static final int profile_height = 2131427353;
    public static final int profile_right = 2131427351;
    public static final int profile_user_height = 2131427355;
    public static final int queers_verify_height = 2131427362;
    public static final int settting_section_height = 2131427358;
    public static final int shadow_width = 2131427348;
    public static final int slidingmenu_offset = 2131427346;
    public static final int star_size = 2131427365;
    public static final int sub_menu_text_font_size = 2131427352;
    public static final int tab_height = 2131427366;
    public static final int tips_text_size = 2131427369;
    /**
     * title_text_font_size (2131427345) and title_text_size (2131427371) are distinct IDs despite
     * similar names, so each refers to its own size value.
     */
    public static final int title_text_font_size = 2131427345;
    public static final int title_text_size = 2131427371;
    public static final int user_profile_desc_padding = 2131427349;
    public static final int verify_button_margin = 2131427376;
    public static final int verify_fragment_height = 2131427373;
    public static final int verify_fragment_left_tag_height = 2131427374;
    public static final int verify_fragment_tag_height = 2131427372;
    public static final int verify_media_height = 2131427368;
    public static final int vip_zuanshi = 2131427361;
    /**
     * wheel_selector_text_size (2131427329) is one above wheel_text_size (2131427328), the lowest
     * dimension ID here.
     */
    public static final int wheel_selector_text_size = 2131427329;
    public static final int wheel_text_size = 2131427328;

    public R$dimen() {
    }
}
