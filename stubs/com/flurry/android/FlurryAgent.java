// Stand-in for the Flurry analytics SDK: no analytics service here; sessions and errors only go to the log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static boolean logEnabled;

    private FlurryAgent() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String apiKey) {
        log("init " + context.getPackageName());
    }

    public static void onStartSession(Context context, String apiKey) {
        log("session start " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context) {
        log("session end " + context.getClass().getSimpleName());
    }

    public static void setUserId(String userId) {
        log("user " + userId);
    }

    public static void onError(String errorId, String message, Throwable error) {
        Log.w("FlurryAgent", errorId + ": " + message, error);
    }

    public static void onError(String errorId, String message, String errorClass) {
        Log.w("FlurryAgent", errorId + ": " + message + " (" + errorClass + ")");
    }

    private static void log(String text) {
        if (logEnabled) {
            Log.d("FlurryAgent", text);
        }
    }
}
