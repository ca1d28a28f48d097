/*
 * Sends one exrequest-count GET request for the ration that AdapterRequestTask has just written
 * into the shared stats reporter, and runs on the thread started there. The URL carries the
 * reporter's ad id, click hash and track code, the country, fixed app version and ad type values,
 * and zero for download and favorite. Only the status code is logged.
 */
package com.quasano.peonylespark.splash;

import android.content.Context;

import com.quasano.peonylespark.controller.CountryUtil;
import com.quasano.peonylespark.controller.HttpRequester;
import com.quasano.peonylespark.controller.tracking.AdInfo;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.PeonylesparkRequestDomain;

final class ExrequestCountTask implements Runnable {
    private SplashCore core;
    private Context context;

    ExrequestCountTask(SplashCore core, Context context) {
        this.core = core;
        this.context = context;
    }

    @Override
    public final void run() {
        // Reads from a copy of the shared reporter taken at the start of the run.
        AdInfo adInfo = core.statsReporter.copy();
        try {
            Context context = this.context;
            L.i("AdsMOGO SDK", "PeonylesparkSplashCount countExrequest finish start");
            String url = String.format("http://req." + PeonylesparkRequestDomain.getSecondDomain()
                    + (String) PeonylesparkRequestDomain.getThirdDomains().get(0)
                    + "/exrequest.ashx?appid=%s&nid=%s&appver=%s&country=%s&type=%s&adtype=%s&download=%s&favorite=%s",
                    adInfo.getAdId(),
                    adInfo.getClickHash(),
                    Integer.valueOf(329),
                    CountryUtil.getCountry(context),
                    adInfo.getTrackCode(),
                    Integer.valueOf(12),
                    0,
                    0);
            HttpRequester requester = new HttpRequester();
            int statusCode = requester.getStatusCode(url);
            L.i("AdsMOGO SDK", "PeonylesparkSplashCount countExrequest finish url" + url + ", code-->"
                    + statusCode);
        } catch (Exception e) {
            // Failures while building or sending the request are only logged, so ad loading
            // carries on unaffected.
            L.d("AdsMOGO SDK", "PeonylesparkSplashCount countExrequest e :" + e.getMessage());
        }
    }
}
