package com.quasano.peonylespark.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad SDK's crash recorder, installed when the ad config asks for it: an uncaught exception is
 * stored (app key, thread, stack trace head) in the "peonylespark_ads_crash" preferences, then handed
 * to the handler that was installed before.
 */
public final class CrashHandler2 implements Thread.UncaughtExceptionHandler {
    private static CrashHandler2 instance;

    private final Context context;
    private final String appKey;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler2(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static synchronized CrashHandler2 getInstance(Context context, String appKey) {
        if (instance == null) {
            instance = new CrashHandler2(context, appKey);
            Thread.setDefaultUncaughtExceptionHandler(instance);
        }
        return instance;
    }

    /** Puts the previous handler back and forgets this one. */
    public static synchronized void reset() {
        if (instance != null) {
            if (Thread.getDefaultUncaughtExceptionHandler() == instance) {
                Thread.setDefaultUncaughtExceptionHandler(instance.previous);
            }
            instance = null;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            StringBuilder trace = new StringBuilder(String.valueOf(throwable));
            StackTraceElement[] elements = throwable.getStackTrace();
            for (int i = 0; i < elements.length && i < 10; i++) {
                trace.append("\n  at ").append(elements[i]);
            }
            SharedPreferences prefs = context.getSharedPreferences("peonylespark_ads_crash", Context.MODE_PRIVATE);
            prefs.edit().putString("appkey", appKey).putString("thread", thread.getName())
                    .putString("trace", trace.toString()).putLong("time", System.currentTimeMillis()).commit();
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "CrashHandler2 could not store the crash", e);
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
