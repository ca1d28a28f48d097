package com.quasano.peonylespark.av;

import com.quasano.peonylespark.ycm.android.ads.mraid.JsResultListener;

/**
 * The rich ad page's script-result listener for the landing activity (the bridge only keeps it).
 */
final class OldSdkListener implements JsResultListener {
    OldSdkListener(PeonylesparkWebView activity) {
    }
}
