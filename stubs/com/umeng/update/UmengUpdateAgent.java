// Stand-in for the Umeng update SDK: no update service can be reached here, so every check
// reports status 3 (timeout) to the listener and no dialog is shown.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class UmengUpdateAgent {
    static final int STATUS_TIMEOUT = 3;
    private static UmengUpdateListener listener;
    private static boolean autoPopup = true;

    private UmengUpdateAgent() {
    }

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        check(context, "update");
    }

    public static void silentUpdate(Context context) {
        check(context, "silent update");
    }

    public static void forceUpdate(Context context) {
        check(context, "forced update");
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        Log.d("UmengUpdateAgent", "no update to show (autoPopup " + autoPopup + ")");
    }

    private static void check(Context context, String kind) {
        Log.d("UmengUpdateAgent", kind + " check for " + context.getPackageName() + ": no update service");
        final UmengUpdateListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> target.onUpdateReturned(STATUS_TIMEOUT, null));
        }
    }
}
