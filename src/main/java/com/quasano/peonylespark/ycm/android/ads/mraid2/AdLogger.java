package com.quasano.peonylespark.ycm.android.ads.mraid2;

import android.util.Log;

import com.quasano.peonylespark.ycm.android.ads.config.AdConstants;
import com.quasano.peonylespark.ycm.android.ads.config.AdState;

/**
 * Log output of the ad SDK. Debug lines are written only when AdConstants.logEnabled or
 * AdState.debug is set; errors always.
 */
public final class AdLogger {

    private static final String TAG = "AdSDK";

    private AdLogger() {
    }

    public static void logDebug(String msg) {
        if (AdConstants.logEnabled || AdState.debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
