/*
 * Declares what an ad host offers: loading and release, a liveness check for its activity, and
 * accessors for the activity reference, handler, ConfigCenter and TaskScheduler.
 */
package com.quasano.peonylespark.host;

import android.os.Handler;

import com.quasano.peonylespark.controller.source.ConfigCenter;
import com.quasano.peonylespark.util.TaskScheduler;

import java.lang.ref.WeakReference;

public interface AdHost {
    public void loadAd();

    public boolean isActivityAlive();

    public void release();

    public WeakReference getActivityReference();

    public Handler getHandler();

    public ConfigCenter getPeonylesparkConfigCenter();

    public TaskScheduler getScheduler();

}
