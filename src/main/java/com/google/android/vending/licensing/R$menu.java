/*
 * Holds Android menu resource IDs as public static int fields, numbered in steps of one from
 * 2131623936 in name order, so the 18 entries end at 2131623953.
 */
package com.google.android.vending.licensing;

public final class R$menu {
    /**
     * Not final, so code that uses it reads the value at run time and never has it copied in when
     * compiled.
     */
    public static int contextual_list_view = 2131623936;
    public static int feeds_menu = 2131623937;
    public static int feeds_menu_noti = 2131623938;
    public static int flirt_menu = 2131623939;
    public static int friend_menu = 2131623940;
    public static int main_menu = 2131623941;
    public static int message_menu = 2131623942;
    public static int notis_menu = 2131623943;
    public static int other_feeds_menu = 2131623944;
    public static int queers_menu = 2131623945;
    public static int recent_menu = 2131623946;
    public static int secret_more_menu = 2131623947;
    public static int secret_more_menu_self = 2131623948;
    public static int user_profile_menu = 2131623949;
    public static int user_tag_menu = 2131623950;
    public static int user_tag_menu_used = 2131623951;
    public static int verify_web_menu = 2131623952;
    public static int web_activity_menu = 2131623953;

    public R$menu() {
    }
}
