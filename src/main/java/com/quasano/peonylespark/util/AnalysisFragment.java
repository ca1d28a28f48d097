/*
 * Reports page start and end to MobclickAgent analytics as the fragment's user-visible hint
 * changes, and cancels an outstanding HTTP request when the fragment is destroyed. The page tag is
 * the class's simple name followed by whatever getCurrentPage returns. Hints that arrive before
 * onCreate are ignored, so a page start is only reported once the fragment has been created.
 */
package com.quasano.peonylespark.util;

import android.os.Bundle;

import com.activeandroid.util.Log;
import com.loopj.android.http.RequestHandle;
import com.umeng.analytics.MobclickAgent;

public class AnalysisFragment extends com.actionbarsherlock.app.SherlockFragment {
    public static final int START = 0;
    public static final int STOP = 1;
    protected RequestHandle requestHandle = null;
    protected boolean isVisibleToUser = false, isCreated = false;
    protected String currentUrl;

    /**
     * Subclasses may override this to vary the page by START or STOP; the default ignores type and
     * may return null.
     */
    public String getCurrentPage(int type) {
        return currentUrl;
    }

    public String getCurrentTag(int type) {
        String s = "";

        try {
            // Example: class Foo with currentUrl "a/b" gives "Fooa/b", and with a null page just
            // "Foo"; any exception falls back to "".
            s = getClass().getSimpleName() + (getCurrentPage(type) != null ? getCurrentPage(type) : "");
        } catch (Exception e) {
        }

        return s;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super so that visibility hints arriving from here on are reported.
        isCreated = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Cancels only a request that is still running; requestHandle is left for subclasses to
        // assign.
        if (requestHandle != null && !requestHandle.isFinished() && !requestHandle.isCancelled()) {
            requestHandle.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreated) {
            this.isVisibleToUser = isVisibleToUser;

            if (isVisibleToUser) {
                Log.e("Analysis______Start", this.getCurrentTag(START));
                MobclickAgent.onPageStart(this.getCurrentTag(START));
            } else {
                Log.e("Analysis______Stop", this.getCurrentTag(STOP));
                MobclickAgent.onPageEnd(this.getCurrentTag(STOP));
            }
        }
    }

}
