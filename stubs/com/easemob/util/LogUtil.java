// Stand-in for the Easemob chat SDK: its internal log, written to the Android log.
package com.easemob.util;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
