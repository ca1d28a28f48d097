/*
 * Two int constants, 0x7f050000 and 0x7f050001, one per raw name.
 */
package com.quasano.peonylespark.google;

public final class R$raw {
    public static final int smssdk_pydb=0x7f050000;
    public static final int type_in=0x7f050001;
}
