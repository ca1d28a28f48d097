/*
 * Reads a config payload stored on the device for the host's page key, ad type and city name,
 * using AdapterFactory and the host's live Activity. A found payload gets the factory's payload
 * attached and replaces the current config. It is also cached in memory under the same
 * concatenated key the in-memory source reads. The chain then moves on to the next source whether
 * or not a payload was found.
 */
package com.quasano.peonylespark.controller.source.impl;

import android.app.Activity;

import com.quasano.peonylespark.adapter2.AdapterFactory;
import com.quasano.peonylespark.controller.source.ConfigCenter;
import com.quasano.peonylespark.controller.source.ConfigPayload;
import com.quasano.peonylespark.controller.source.ConfigRefresher;
import com.quasano.peonylespark.host.AdHost;
import com.quasano.peonylespark.util.L;

import java.lang.ref.WeakReference;

public final class RomConfigSource extends ConfigRefresher {

	public RomConfigSource(AdHost configInterface) {
		super(configInterface);
	}

	@Override
	public final void loadConfig() {

		if (configInterface == null) {
			L.i("AdsMOGO SDK",
					"PeonylesparkConfigRomSourceNormal refreshConfig adsMogoConfigInterface is null");
			return;
		}

		ConfigCenter configCenter = configInterface.getPeonylesparkConfigCenter();

		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}

		if (configCenter.config == null) {
			L.i("AdsMOGO SDK",
					"PeonylesparkConfigRomSourceNormal refreshConfig adsMogoConfigDataList is null");
			return;
		}

		WeakReference weakReference = configInterface.getActivityReference();
		if (weakReference == null) {
			L.e("AdsMOGO SDK", "weakReference is null");
			return;
		}
		// The Activity is held weakly, so it may already be collected; without it there is no
		// context to read stored data from.
		Activity activity = (Activity) weakReference.get();
		if (activity == null) {
			L.i("AdsMOGO SDK",
					"PeonylesparkConfigRomSourceFast refreshConfig adsMogoLayout is null");
			return;
		}

		String adsmoalyout_key = configCenter.getPageKey();
		int adType = configCenter.getAdType();
		String cityName = configCenter.getCityName();
		
		ConfigPayload configPayload = AdapterFactory.readConfig(
				activity, adsmoalyout_key, "" + adType, cityName);
		
		// The config update, the cache write and the hand-off below all run only when a next
		// source is set.
		if (next != null){
			if (configPayload == null) {
				L.i("AdsMOGO SDK", "rom is null");
				next.loadConfig();
			} else {
				L.i("AdsMOGO SDK", "rom is no null");
				
				configPayload.setPayload(AdapterFactory.getPayload(activity));
				
				configCenter.config
						.replaceWith(configPayload);
				ConfigCenter.adCache.put(
						adsmoalyout_key
								+ adType
								+ cityName,
						configPayload);

				next.loadConfig();
			}
		}

	}

}
