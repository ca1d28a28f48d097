/*
 * Holds eighteen named int ids for animations as public static fields and nothing else. Their
 * values run without gaps from 0x7f040000 (dialog_enter_anim) to 0x7f040011 (zoom_exit), in the
 * order listed.
 */
package com.nostra13.universalimageloader;

/**
 * The fields are static but not final, so they are not compile-time constants and cannot be switch
 * case labels.
 */
public final class R$anim {
    public static int dialog_enter_anim=0x7f040000;
    public static int dialog_exit_anim=0x7f040001;
    public static int fade_in=0x7f040002;
    public static int fade_out=0x7f040003;
    public static int head_in=0x7f040004;
    public static int head_out=0x7f040005;
    public static int hold=0x7f040006;
    public static int hold_long=0x7f040007;
    public static int push_bottom_in=0x7f040008;
    public static int push_bottom_out=0x7f040009;
    public static int push_top_in=0x7f04000a;
    public static int push_top_in2=0x7f04000b;
    public static int push_top_out=0x7f04000c;
    public static int push_top_out2=0x7f04000d;
    public static int rotate_in=0x7f04000e;
    public static int rotate_out=0x7f04000f;
    public static int zoom_enter=0x7f040010;
    public static int zoom_exit=0x7f040011;
}
