package com.quasano.peonylespark.av;

import android.app.Activity;

import com.quasano.peonylespark.controller.CountryUtil;
import com.quasano.peonylespark.controller.source.ConfigCenter;
import com.quasano.peonylespark.controller.source.ConfigRefresher;

/**
 * Sets up a layout's config center from its constructor's arguments, then loads its config; the
 * layout's loadAd runs once the config is there.
 */
final class InitAdsTask implements Runnable {
    private final PeonylesparkLayout layout;
    private final Activity activity;
    private final String appId;
    private final int adType;
    private final int width;
    private final int height;
    private final boolean expressModel;
    private final int refreshTime;
    private final boolean manualRefresh;

    InitAdsTask(PeonylesparkLayout layout, PeonylesparkLayout host, Activity activity, String appId, int adType,
            boolean isRoot, int width, int height, boolean expressModel, int refreshTime, boolean manualRefresh) {
        this.layout = layout;
        this.activity = activity;
        this.appId = appId;
        this.adType = adType;
        this.width = width;
        this.height = height;
        this.expressModel = expressModel;
        this.refreshTime = refreshTime;
        this.manualRefresh = manualRefresh;
    }

    @Override
    public void run() {
        ConfigCenter configCenter = new ConfigCenter();
        configCenter.setPageKey(appId);
        configCenter.setAdType(adType);
        configCenter.setWidth(width);
        configCenter.setHeight(height);
        configCenter.setExpressModel(expressModel);
        configCenter.setRefreshInterval(refreshTime);
        configCenter.setCrashReport(manualRefresh);
        configCenter.setEnabled(adType == 2);
        configCenter.setCityName(CountryUtil.getCountry(activity));
        layout.configCenter = configCenter;
        new ConfigRefresher(layout).loadConfig();
    }
}
