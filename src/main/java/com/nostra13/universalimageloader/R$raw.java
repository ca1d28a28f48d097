/*
 * Holds the IDs of the app's two raw resources, type byte 0x05.
 */
package com.nostra13.universalimageloader;

public final class R$raw {
    public static int smssdk_pydb = 0x7f050000;
    public static int type_in = 0x7f050001;
}
