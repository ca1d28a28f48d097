package com.quasano.peonylespark.adp.a2;

import android.text.TextUtils;

import com.quasano.peonylespark.controller.HttpRequester;
import com.quasano.peonylespark.data.SortableItem;
import com.quasano.peonylespark.util.GetUserInfo;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.PeonylesparkRequestDomain;

import org.json.JSONObject;

/**
 * Asks the request host for the ad under the ration's key; an answer with a title is shown on the
 * host's thread, anything else fails the adapter.
 */
final class CustomAdRequestTask implements Runnable {
    private final PublicCustomAdapter adapter;
    private final SortableItem adItem;

    CustomAdRequestTask(PublicCustomAdapter adapter, SortableItem adItem) {
        this.adapter = adapter;
        this.adItem = adItem;
    }

    @Override
    public void run() {
        String url = String.format("http://req." + PeonylesparkRequestDomain.getSecondDomain()
                + PeonylesparkRequestDomain.getThirdDomain() + PeonylesparkRequestDomain.urlCustom,
                adapter.config.getPageKey(), adItem.name, adItem.hint, adapter.config.getAdType(),
                GetUserInfo.getDeviceID(adapter.activity));
        String text = new HttpRequester().getContent(url);
        try {
            JSONObject ad = new JSONObject(text);
            if (!TextUtils.isEmpty(ad.optString("title"))) {
                adapter.host.getHandler().post(new CustomAdShowTask(adapter, ad.getString("title"), ad.optString("link")));
                return;
            }
        } catch (Exception e) {
            L.w("AdsMOGO SDK", "custom request Fail :" + e);
        }
        adapter.fail();
    }
}
