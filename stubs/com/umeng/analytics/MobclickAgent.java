// Stand-in for the Umeng analytics SDK: no analytics service here; events and pages only go to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }

    public static void onPageStart(String page) {
        Log.d("MobclickAgent", "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d("MobclickAgent", "page end " + page);
    }
}
