/*
 * Sends one blank-count GET request for the ration that SplashCore.reportCount has just written
 * into the shared stats reporter, on the new thread reportCount starts. It builds the URL from a
 * copy of the reporter, the device id, the country and fixed ad type and version values, and logs
 * only the returned status code.
 */
package com.quasano.peonylespark.splash;

import android.content.Context;

import com.quasano.peonylespark.controller.CountryUtil;
import com.quasano.peonylespark.controller.HttpRequester;
import com.quasano.peonylespark.controller.tracking.AdInfo;
import com.quasano.peonylespark.util.GetUserInfo;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.PeonylesparkRequestDomain;

final class BlankCountTask implements Runnable {
    private SplashCore core;
    private Context context;

    BlankCountTask(SplashCore core, Context context) {
        this.core = core;
        this.context = context;
    }

    @Override
    public final void run() {
        // The copy is taken at the start of the run, so the URL uses the reporter's values as they
        // stand at that moment.
        AdInfo adInfo = core.statsReporter.copy();
        try {
            Context context = this.context;
            L.i("AdsMOGO SDK", "PeonylesparkSplashCount countBlk finish start");
            String url = String.format("http://blk." + PeonylesparkRequestDomain.getSecondDomain()
                    + (String) PeonylesparkRequestDomain.getThirdDomains().get(0)
                    + "/blank.ashx?appid=%s&nid=%s&type=%s&uuid=%s&client=2&adtype=%s&sdkver=%s&country=%s",
                    adInfo.getAdId(),
                    adInfo.getClickHash(),
                    adInfo.getTrackCode(),
                    GetUserInfo.getDeviceID(context),
                    Integer.valueOf(12), Integer.valueOf(329), CountryUtil.getCountry(context));
            HttpRequester requester = new HttpRequester();
            int statusCode = requester.getStatusCode(url);
            L.i("AdsMOGO SDK", "PeonylesparkSplashCount countBlk finish url" + url + ", code-->"
                    + statusCode);
        } catch (Exception e) {
            // Any failure while building or sending the request, including an empty domain list,
            // is only logged and the thread ends.
            L.d("AdsMOGO SDK", "PeonylesparkSplashCount countBlk e :" + e.getMessage());
        }
    }
}
