/*
 * Maps array names to int ids through public static fields, with no methods or other state. The
 * fields appear in name order, not value order. For example, blood_type is 0x7f06002b while
 * desc_tips, listed next, is 0x7f060029, so a field's place in the list says nothing about its
 * value.
 */
package com.nostra13.universalimageloader;

/**
 * The fields are static but not final, so they are read at run time rather than inlined as
 * constants. None of them can be a switch case label, and nothing here stops code from overwriting
 * one.
 */
public final class R$array {
    public static int blood_type=0x7f06002b;
    public static int desc_tips=0x7f060029;
    public static int education_types=0x7f06002d;
    public static int f_role_type=0x7f06002e;
    public static int feeds_tabs=0x7f06001b;
    public static int flag_reason=0x7f060028;
    public static int friends_tabs=0x7f06001d;
    public static int icons_name=0x7f060023;
    public static int like_tabs=0x7f06001e;
    public static int limit_type=0x7f06002f;
    public static int looking_for=0x7f060020;
    public static int marriage=0x7f060021;
    public static int menu_friends=0x7f06001a;
    public static int message_menu=0x7f060027;
    public static int months=0x7f060022;
    public static int msg_permission=0x7f06002a;
    public static int msg_permission_short=0x7f06002c;
    public static int near_by_menu=0x7f060025;
    public static int near_by_menu_url=0x7f060026;
    public static int noti_tabs=0x7f06001c;
    public static int races=0x7f06001f;
    public static int reset_password_type=0x7f060030;
    /**
     * The twenty-six smssdk_country_group fields, a through z, hold the consecutive values
     * 0x7f060000 to 0x7f060019. So here smssdk_country_group_a plus ('c' - 'a') equals
     * smssdk_country_group_c, but the class does not enforce that spacing.
     */
    public static int smssdk_country_group_a=0x7f060000;
    public static int smssdk_country_group_b=0x7f060001;
    public static int smssdk_country_group_c=0x7f060002;
    public static int smssdk_country_group_d=0x7f060003;
    public static int smssdk_country_group_e=0x7f060004;
    public static int smssdk_country_group_f=0x7f060005;
    public static int smssdk_country_group_g=0x7f060006;
    public static int smssdk_country_group_h=0x7f060007;
    public static int smssdk_country_group_i=0x7f060008;
    public static int smssdk_country_group_j=0x7f060009;
    public static int smssdk_country_group_k=0x7f06000a;
    public static int smssdk_country_group_l=0x7f06000b;
    public static int smssdk_country_group_m=0x7f06000c;
    public static int smssdk_country_group_n=0x7f06000d;
    public static int smssdk_country_group_o=0x7f06000e;
    public static int smssdk_country_group_p=0x7f06000f;
    public static int smssdk_country_group_q=0x7f060010;
    public static int smssdk_country_group_r=0x7f060011;
    public static int smssdk_country_group_s=0x7f060012;
    public static int smssdk_country_group_t=0x7f060013;
    public static int smssdk_country_group_u=0x7f060014;
    public static int smssdk_country_group_v=0x7f060015;
    public static int smssdk_country_group_w=0x7f060016;
    public static int smssdk_country_group_x=0x7f060017;
    public static int smssdk_country_group_y=0x7f060018;
    public static int smssdk_country_group_z=0x7f060019;
    /**
     * star_level, at 0x7f060031, has the highest value in this class, and smssdk_country_group_a
     * has the lowest.
     */
    public static int star_level=0x7f060031;
    public static int vip_icons_name=0x7f060024;
}
