/*
 * Holds two raw resource IDs, 2131034112 and 2131034113, as static int fields.
 */
package com.google.android.vending.licensing;

public final class R$raw {
    public static int smssdk_pydb = 2131034112;
    public static int type_in = 2131034113;

    public R$raw() {
    }
}
