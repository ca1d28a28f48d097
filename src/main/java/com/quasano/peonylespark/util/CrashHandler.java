/*
 * Logs any uncaught exception, reports it to Flurry, then hands it on to the previous default
 * handler.
 */
package com.quasano.peonylespark.util;

import com.activeandroid.util.Log;
import com.flurry.android.FlurryAgent;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler originalUncaughtExceptionHandler;

    public CrashHandler() {
        super();
        // Captures the default handler at construction, so this must be built before being made
        // the default itself.
        originalUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("uncaught", throwable.toString(), throwable);
        FlurryAgent.onError(thread.getName(), throwable.getMessage(), throwable);
        // Forwarding keeps the platform's usual crash handling after logging.
        originalUncaughtExceptionHandler.uncaughtException(thread, throwable);
    }
}
