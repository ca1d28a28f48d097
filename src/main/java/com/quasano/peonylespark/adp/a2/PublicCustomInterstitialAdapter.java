package com.quasano.peonylespark.adp.a2;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The API adapter of the SDK's own platforms (types 9, 27, 45, 48 and 54 in
 * PeonylesparkUtilTool.getPlatformInfo) for interstitials (ad type 128): asks the request host for the
 * ad under its ration's key, shows it over the activity, reports its impression and each tap (which
 * opens the ad's link), and closes on its close control, which it reports to the interstitial core
 * as the ad taken down, so the core rotates on. No ad, an error or the timeout hand the ration back.
 */
public class PublicCustomInterstitialAdapter extends PublicCustomAdapter {
    private FrameLayout adView;
    private View close;

    @Override
    int adType() {
        return 128;
    }

    /** Shows the ad's title over the activity with a close control, on the host's thread. */
    @Override
    synchronized void show(String title, String link) {
        cancelTimer();
        if (done || activity.isFinishing()) {
            return;
        }
        this.link = link;
        adView = new FrameLayout(activity);
        adView.setBackgroundColor(Color.argb(160, 0, 0, 0));
        TextView ad = adView(title);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.setMargins(40, 80, 40, 80);
        adView.addView(ad, params);
        TextView closeView = new TextView(activity);
        closeView.setText("\u00d7");
        closeView.setTextSize(28);
        closeView.setTextColor(Color.WHITE);
        closeView.setPadding(24, 8, 24, 8);
        closeView.setOnClickListener(this);
        close = closeView;
        adView.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(adView, new FrameLayout.LayoutParams(-1, -1));
        new Thread(new CustomAdReportTask(this, false)).start();
        if (container != null) {
            View decor = activity.getWindow().getDecorView();
            container.showAdWithSize(adView, getAdItem().score, decor.getWidth(), decor.getHeight());
        }
    }

    /** A tap on the ad reports the click and opens its link; the close control takes the ad down. */
    @Override
    public synchronized void onClick(View v) {
        if (done) {
            return;
        }
        if (v != close) {
            open();
            return;
        }
        done = true;
        ((ViewGroup) adView.getParent()).removeView(adView);
        if (container != null) {
            container.onAdFailed(adView);
        }
    }
}
