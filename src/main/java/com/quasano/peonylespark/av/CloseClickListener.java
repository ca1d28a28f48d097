package com.quasano.peonylespark.av;

import android.view.View;

/**
 * The video interstitial's close icon.
 */
final class CloseClickListener implements View.OnClickListener {
    private final PeonylesparkWebView activity;

    CloseClickListener(PeonylesparkWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
