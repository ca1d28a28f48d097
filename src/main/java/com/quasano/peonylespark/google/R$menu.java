/*
 * Holds 18 int menu constants, names in character-code order, values stepping by one from
 * 0x7f0e0000 to 0x7f0e0011, so each is distinct.
 */
package com.quasano.peonylespark.google;

public final class R$menu {
    public static final int contextual_list_view=0x7f0e0000;
    public static final int feeds_menu=0x7f0e0001;
    public static final int feeds_menu_noti=0x7f0e0002;
    public static final int flirt_menu=0x7f0e0003;
    public static final int friend_menu=0x7f0e0004;
    public static final int main_menu=0x7f0e0005;
    public static final int message_menu=0x7f0e0006;
    public static final int notis_menu=0x7f0e0007;
    public static final int other_feeds_menu=0x7f0e0008;
    public static final int queers_menu=0x7f0e0009;
    public static final int recent_menu=0x7f0e000a;
    public static final int secret_more_menu=0x7f0e000b;
    public static final int secret_more_menu_self=0x7f0e000c;
    public static final int user_profile_menu=0x7f0e000d;
    public static final int user_tag_menu=0x7f0e000e;
    public static final int user_tag_menu_used=0x7f0e000f;
    public static final int verify_web_menu=0x7f0e0010;
    /**
     * Last of the run: 0x11 is 17, so counting from zero gives 18 fields; a new one would take
     * 0x7f0e0012.
     */
    public static final int web_activity_menu=0x7f0e0011;
}
