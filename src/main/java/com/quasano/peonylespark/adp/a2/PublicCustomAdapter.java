package com.quasano.peonylespark.adp.a2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quasano.peonylespark.adapter2.AdapterBase;
import com.quasano.peonylespark.controller.source.ConfigCenter;
import com.quasano.peonylespark.data.SortableItem;
import com.quasano.peonylespark.host.AdHost;
import com.quasano.peonylespark.util.L;

/**
 * The API adapter of the SDK's own platforms (types 9, 27, 45, 48 and 54 in
 * PeonylesparkUtilTool.getPlatformInfo), for splashes (ad type 32): asks the request host for the ad
 * under its ration's key, shows it over the splash view, reports its impression and a tap, and
 * completes the splash after SHOW_SECONDS or on the tap. No ad, an error or the timeout hand the
 * ration back to the splash core, which rotates on. PublicCustomInterstitialAdapter shows their
 * interstitials.
 */
public class PublicCustomAdapter extends AdapterBase implements View.OnClickListener, Runnable {
    /** How long a splash ad stays up. */
    static final int SHOW_SECONDS = 3;

    AdHost host;
    Activity activity;
    ConfigCenter config;
    String link;
    boolean done;

    @Override
    public void load() {
        host = (AdHost) contextRef.get();
        activity = host == null ? null : (Activity) host.getActivityReference().get();
        config = host == null ? null : host.getPeonylesparkConfigCenter();
        if (activity == null || config == null) {
            fail();
            return;
        }
        if (config.getAdType() != adType()) {
            L.e("AdsMOGO SDK", "nonsupport type");
            fail();
            return;
        }
        startTimer(timeout);
        if (host.getScheduler().execute(new CustomAdRequestTask(this, getAdItem()))) {
            fail();
        }
    }

    /** The ad type this adapter serves: splashes. */
    int adType() {
        return 32;
    }

    /** Shows the ad's title over the splash view, on the host's thread. */
    synchronized void show(String title, String link) {
        cancelTimer();
        ViewGroup splash = config.getSplashView();
        if (done) {
            return;
        }
        if (activity.isFinishing() || splash == null) {
            fail();
            return;
        }
        this.link = link;
        splash.addView(adView(title), new FrameLayout.LayoutParams(-1, -1));
        new Thread(new CustomAdReportTask(this, false)).start();
        host.getHandler().postDelayed(this, SHOW_SECONDS * 1000L);
    }

    /** The ad: its title on a plain panel that takes the tap. */
    final TextView adView(String title) {
        TextView adView = new TextView(activity);
        adView.setText(title);
        adView.setTextSize(22);
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(40, 70, 140));
        adView.setOnClickListener(this);
        return adView;
    }

    /** No ad: the container rotates to the next ration. */
    final synchronized void fail() {
        cancelTimer();
        if (done) {
            return;
        }
        done = true;
        if (listener != null) {
            // the interstitial core counts the platform's failed request in its report
            String nid = getAdItem().name + "_" + getAdItem().score;
            listener.getAdapterStats().put(nid, nid);
        }
        if (container != null) {
            container.onAdFailed(null);
        }
    }

    /** The ad was shown long enough: the splash is complete. */
    @Override
    public synchronized void run() {
        if (done) {
            return;
        }
        done = true;
        host.getHandler().removeCallbacks(this);
        if (loader != null) {
            loader.onComplete();
        }
    }

    /** A tap reports the click, opens the ad's link and completes the splash. */
    @Override
    public void onClick(View v) {
        if (done) {
            return;
        }
        open();
        run();
    }

    /** Reports a click and opens the ad's link. */
    final void open() {
        new Thread(new CustomAdReportTask(this, true)).start();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            L.e("AdsMOGO SDK", "custom ad link err:" + e);
        }
    }

    @Override
    public SortableItem fetchAdItem() {
        return null;
    }

    @Override
    public void clearContainer() {
        container = null;
    }

    @Override
    public void onTimeout() {
        L.e("AdsMOGO SDK", "custom API time out");
        fail();
    }
}
