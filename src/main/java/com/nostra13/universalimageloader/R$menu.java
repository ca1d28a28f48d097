/*
 * Holds the IDs of the app's menu resources, the kind passed to a MenuInflater; each value is
 * package 0x7f, type byte 0x0e and an entry index, and the 18 fields run in name order from index
 * 0 to 0x11.
 */
package com.nostra13.universalimageloader;

public final class R$menu {
    public static int contextual_list_view = 0x7f0e0000;
    public static int feeds_menu = 0x7f0e0001;
    public static int feeds_menu_noti = 0x7f0e0002;
    public static int flirt_menu = 0x7f0e0003;
    public static int friend_menu = 0x7f0e0004;
    public static int main_menu = 0x7f0e0005;
    public static int message_menu = 0x7f0e0006;
    public static int notis_menu = 0x7f0e0007;
    public static int other_feeds_menu = 0x7f0e0008;
    public static int queers_menu = 0x7f0e0009;
    public static int recent_menu = 0x7f0e000a;
    public static int secret_more_menu = 0x7f0e000b;
    public static int secret_more_menu_self = 0x7f0e000c;
    public static int user_profile_menu = 0x7f0e000d;
    public static int user_tag_menu = 0x7f0e000e;
    public static int user_tag_menu_used = 0x7f0e000f;
    public static int verify_web_menu = 0x7f0e0010;
    /**
     * Highest menu entry, 0x11 (17), the 18th field.
     */
    public static int web_activity_menu = 0x7f0e0011;
}
