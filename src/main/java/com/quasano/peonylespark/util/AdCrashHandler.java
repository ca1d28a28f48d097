package com.quasano.peonylespark.util;

import android.content.Context;

/**
 * The ad SDK's crash recorder, installed when the ad config asks for it: an uncaught exception is
 * logged with the app key and thread, then handed to the handler that was installed before.
 */
public final class AdCrashHandler implements Thread.UncaughtExceptionHandler {
    private static AdCrashHandler instance;

    private final String appKey;
    private final Thread.UncaughtExceptionHandler previous;

    private AdCrashHandler(String appKey) {
        this.appKey = appKey;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static synchronized AdCrashHandler getInstance(Context context, String appKey) {
        if (instance == null) {
            instance = new AdCrashHandler(appKey);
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
        L.e("AdsMOGO SDK", "crash in " + appKey + " on " + thread.getName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
