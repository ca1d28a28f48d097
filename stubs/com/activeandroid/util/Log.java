package com.activeandroid.util;

/** Logging that writes to android.util.Log only while ActiveAndroid logging is enabled. */
public final class Log {
    private static final String TAG = "ActiveAndroid";
    private static boolean sEnabled = false;

    private Log() {
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static int v(String tag, String msg) {
        return sEnabled ? android.util.Log.v(tag, msg) : 0;
    }

    public static int d(String tag, String msg) {
        return sEnabled ? android.util.Log.d(tag, msg) : 0;
    }

    public static int e(String msg) {
        return e(TAG, msg);
    }

    public static int e(String tag, String msg) {
        return sEnabled ? android.util.Log.e(tag, String.valueOf(msg)) : 0;
    }

    public static int e(String msg, Throwable tr) {
        return e(TAG, msg, tr);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return sEnabled ? android.util.Log.e(tag, String.valueOf(msg), tr) : 0;
    }
}
