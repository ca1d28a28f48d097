/*
 * Holds integer identifiers for dimension resources, with one public static field per named
 * dimension, listed by name. Code passes a field to the Android resource system, such as
 * Resources.getDimensionPixelSize, to get the size for the current configuration. The number
 * itself is not a size. The class has no methods and no state beyond these fields, and needs no
 * call order.
 */
package com.nostra13.universalimageloader;

public final class R$dimen {
    /**
     * The fields are static but not final, so they are not compile-time constants: they cannot be
     * switch case labels, and a runtime assignment would change the identifier every later reader
     * gets.
     */
    public static int abs__action_bar_default_height = 0x7f0b0003;
    public static int abs__action_bar_icon_vertical_padding = 0x7f0b0004;
    public static int abs__action_bar_subtitle_bottom_margin = 0x7f0b0008;
    public static int abs__action_bar_subtitle_text_size = 0x7f0b0006;
    public static int abs__action_bar_subtitle_top_margin = 0x7f0b0007;
    public static int abs__action_bar_title_text_size = 0x7f0b0005;
    public static int abs__action_button_min_width = 0x7f0b0009;
    public static int abs__config_prefDialogWidth = 0x7f0b0002;
    public static int abs__dialog_min_width_major = 0x7f0b000f;
    public static int abs__dialog_min_width_minor = 0x7f0b0010;
    public static int abs__dropdownitem_icon_width = 0x7f0b000c;
    public static int abs__dropdownitem_text_padding_left = 0x7f0b000a;
    public static int abs__dropdownitem_text_padding_right = 0x7f0b000b;
    public static int abs__search_view_preferred_width = 0x7f0b000e;
    public static int abs__search_view_text_min_width = 0x7f0b000d;
    /**
     * The fields are sorted by name, but their numbers follow another order, so neighbouring
     * fields need not hold neighbouring identifiers.
     */
    public static int activity_horizontal_margin = 0x7f0b001f;
    public static int activity_vertical_margin = 0x7f0b0020;
    public static int album_pic_size = 0x7f0b001d;
    public static int content_text_size = 0x7f0b002a;
    public static int feed_buttons_height = 0x7f0b002f;
    public static int feed_tag_size = 0x7f0b0031;
    public static int feed_tag_text_size = 0x7f0b0027;
    public static int image_thumbnail_size = 0x7f0b0023;
    public static int image_thumbnail_spacing = 0x7f0b0024;
    public static int list_padding = 0x7f0b0013;
    public static int menu_text_font_size = 0x7f0b0016;
    public static int profile_audio_margin = 0x7f0b001a;
    public static int profile_content_height = 0x7f0b001c;
    public static int profile_height = 0x7f0b0019;
    public static int profile_right = 0x7f0b0017;
    public static int profile_user_height = 0x7f0b001b;
    public static int queers_verify_height = 0x7f0b0022;
    public static int settting_section_height = 0x7f0b001e;
    public static int shadow_width = 0x7f0b0014;
    public static int slidingmenu_offset = 0x7f0b0012;
    public static int star_size = 0x7f0b0025;
    public static int sub_menu_text_font_size = 0x7f0b0018;
    public static int tab_height = 0x7f0b0026;
    public static int tips_text_size = 0x7f0b0029;
    public static int title_text_font_size = 0x7f0b0011;
    public static int title_text_size = 0x7f0b002b;
    public static int user_profile_desc_padding = 0x7f0b0015;
    public static int verify_button_margin = 0x7f0b0030;
    public static int verify_fragment_height = 0x7f0b002d;
    public static int verify_fragment_left_tag_height = 0x7f0b002e;
    public static int verify_fragment_tag_height = 0x7f0b002c;
    public static int verify_media_height = 0x7f0b0028;
    public static int vip_zuanshi = 0x7f0b0021;
    /**
     * The fifty values are all distinct and fill 0x7f0b0000 through 0x7f0b0031 without gaps, so no
     * two names resolve to the same resource. This field and the next hold the two lowest values.
     */
    public static int wheel_selector_text_size = 0x7f0b0001;
    public static int wheel_text_size = 0x7f0b0000;
}
