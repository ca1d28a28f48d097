package com.quasano.peonylespark.controller.source;

import android.app.Activity;
import android.text.TextUtils;

import com.quasano.peonylespark.adapter2.AdapterFactory;
import com.quasano.peonylespark.controller.HttpRequester;
import com.quasano.peonylespark.host.AdHost;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.PeonylesparkRequestDomain;
import com.quasano.peonylespark.util.PeonylesparkUtilTool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

public final class ConfigCallService {
    private AdHost configInterface;
    private String configUrlTemplate;
    private ArrayList thirdDomains = new ArrayList();

    private String extraParams;

    public ConfigCallService(AdHost adsMogoConfigInterface, String extraParams) {
        this.configInterface = adsMogoConfigInterface;

        this.extraParams = extraParams;

        if (this.configInterface == null) {
            L.e("AdsMOGO SDK", "adsMogoConfigInterface is null");
            return;
        }
        ConfigCenter configCenter = this.configInterface
                .getPeonylesparkConfigCenter();
        if (configCenter == null) {
            L.e("AdsMOGO SDK", "configCenter is null");
            return;
        }

        ArrayList temple = (ArrayList) PeonylesparkRequestDomain
                .getThirdDomains().clone();

        // Visit the third-level domains in random order
        Random r = new Random();
        while (temple.size() > 0) {
            thirdDomains.add(temple.remove(r.nextInt(temple.size())));
        }

        configUrlTemplate = "https://cfg." + PeonylesparkRequestDomain.getSecondDomain() + "%s"
                + String.format(PeonylesparkRequestDomain.urlConfig, 329,
                configCenter.getPageKey(), configCenter.getCityName(),
                configCenter.getAdType());
    }

    public final ConfigPayload fetchConfig() {
        if (configInterface == null) {
            L.e("AdsMOGO SDK", "adsMogoConfigInterface is null");
            return null;
        }
        ConfigCenter configCenter = configInterface.getPeonylesparkConfigCenter();
        if (configCenter == null) {
            L.e("AdsMOGO SDK", "configCenter is null");
            return null;
        }
        HttpRequester httpRequester = null;
        if(TextUtils.isEmpty(extraParams)){
            httpRequester = new HttpRequester();
        }else{
            httpRequester = new HttpRequester(12*1000);
        }
        
        ConfigPayload configObject = null;

        L.i("AdsMOGO SDK", "PeonylesparkConfigCallService thirdDomains size is:"
                + thirdDomains.size());
        for (int i = 0; i < thirdDomains.size(); i++) {
            
            String configurl = null;
            String configurlTemp = String.format(configUrlTemplate,
                            thirdDomains.get(i));
            if(!TextUtils.isEmpty(extraParams)){
                configurl = configurlTemp + "/" + extraParams;
            }else{
                configurl = configurlTemp + "/" + 0;
            }
            L.i("AdsMOGO SDK", "getConfigData url is :" + configurl);
            String ctx = httpRequester.getContent(configurl);
            L.i("AdsMOGO SDK", "getConfigData is :" + ctx);
            if (!TextUtils.isEmpty(ctx) && PeonylesparkUtilTool.hasRtsField(ctx)) {
                L.i("AdsMOGO SDK", "getConfigData is not null");
                configInterface.getScheduler();
                if(!ctx.replace("\n","").equals("[\"empty\"]")){
                	L.i("AdsMOGO SDK", "getConfigData is no Empty");
                     configObject = AdapterFactory.parseConfig(ctx, configCenter.getCityName());
                     if (configObject != null) {
                        WeakReference<Activity> weakReference = configInterface.getActivityReference();
                        if (weakReference != null) {
                            Activity activity = weakReference.get();
                            if (activity == null) {
                                L.i("AdsMOGO SDK","PeonylesparkConfigCallService getConfigData activity is null");
                            } else {
                                String pubId = configCenter.getPageKey();
                                int adType = configCenter.getAdType();
                                String requestCity = configCenter.getCityName();
                                String adformat = adType + "";
                                String url;
                                AdapterFactory.saveConfig(activity, pubId, adformat,requestCity, ctx);
                                url = configObject.getConfigBundle().title;
                               	AdapterFactory.applyTitle(activity, url);
                            }
                        }
                    }
                    return configObject;
                } else {
                	L.i("AdsMOGO SDK", "getConfigData is Empty");
                	return null;
                }

            }
        }
        return null;
    }

}
