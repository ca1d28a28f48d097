package com.actionbarsherlock.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The activity's action bar: forwards to the platform action bar, and does nothing where the
 * window has none (a no-title window), except that a title still goes to the activity.
 */
public class ActionBar {
    private final Activity activity;

    public ActionBar(Activity activity) {
        this.activity = activity;
    }

    private android.app.ActionBar bar() {
        return activity.getActionBar();
    }

    public void setTitle(CharSequence title) {
        android.app.ActionBar bar = bar();
        if (bar != null) {
            bar.setTitle(title);
        } else {
            activity.setTitle(title);
        }
    }

    public void setTitle(int resId) {
        setTitle(activity.getText(resId));
    }

    public void setIcon(int resId) {
        android.app.ActionBar bar = bar();
        if (bar != null) {
            bar.setIcon(resId);
        }
    }

    public void setBackgroundDrawable(Drawable drawable) {
        android.app.ActionBar bar = bar();
        if (bar != null) {
            bar.setBackgroundDrawable(drawable);
        }
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        android.app.ActionBar bar = bar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        android.app.ActionBar bar = bar();
        if (bar != null) {
            bar.setDisplayShowHomeEnabled(showHome);
        }
    }

    /** A context themed for views shown in the action bar. */
    public Context getThemedContext() {
        android.app.ActionBar bar = bar();
        return bar != null ? bar.getThemedContext() : activity;
    }

    public void show() {
        android.app.ActionBar bar = bar();
        if (bar != null) {
            bar.show();
        }
    }

    public void hide() {
        android.app.ActionBar bar = bar();
        if (bar != null) {
            bar.hide();
        }
    }
}
