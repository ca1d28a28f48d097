/*
 * Integer IDs, one to four, for four social network services.
 */
package com.quasano.peonylespark.util;

public class Constants {
    public final static int SNID_FACEBOOK   = 1;
    public final static int SNID_TWITTER    = 2;
    public final static int SNID_WEIBO      = 3;
    public final static int SNID_WEIXIN      = 4;
}
