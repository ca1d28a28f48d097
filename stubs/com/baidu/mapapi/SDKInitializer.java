// Stand-in for the Baidu map SDK's start-up call: there is no map engine to start here.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
