/*
 * Fetches a fresh config from the remote service, passing the caption of the current config's
 * display settings as the timestamp. On success the payload gets the factory payload attached. It
 * is then cached under page key plus ad type plus city name and pushed onto the config list. On
 * failure the next source is asked only when the list is still empty.
 */
package com.quasano.peonylespark.controller.source.impl;

import android.app.Activity;

import com.quasano.peonylespark.adapter2.AdapterFactory;
import com.quasano.peonylespark.controller.source.ConfigCallService;
import com.quasano.peonylespark.controller.source.ConfigCenter;
import com.quasano.peonylespark.controller.source.ConfigPayload;
import com.quasano.peonylespark.controller.source.ConfigRefresher;
import com.quasano.peonylespark.host.AdHost;
import com.quasano.peonylespark.data.DisplaySettings;
import com.quasano.peonylespark.util.L;

public final class ServiceConfigSource extends ConfigRefresher {

	public ServiceConfigSource(AdHost configInterface) {
		super(configInterface);
	}

	@Override
	public final void loadConfig() {

		if (configInterface == null) {
			L.i("AdsMOGO SDK",
					"PeonylesparkConfigServiceSource refreshConfig adsMogoConfigInterface is null");
			return;
		}

		ConfigCenter configCenter = configInterface.getPeonylesparkConfigCenter();

		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}

		if (configCenter.config == null) {
			L
					.i("AdsMOGO SDK",
							"PeonylesparkConfigServiceSource refreshConfig configList is null");
			return;
		}

		// The timestamp stays empty when no config is loaded yet or the current one has no display
		// settings.
		String TimeStamp = "";
		if (configCenter.config.size() > 0) {
			DisplaySettings displaySettings = configCenter.config.getCurrent(false).getConfigBundle();
			if (displaySettings != null) {
				TimeStamp = displaySettings.caption;
			}
		}

		L.i("AdsMOGO SDK", "Config timeStamp is :" + TimeStamp);

		ConfigPayload configData = new ConfigCallService(configInterface, TimeStamp)
				.fetchConfig();

		if (configData != null) {

			L.i("AdsMOGO SDK", "PeonylesparkConfigCallService configData is not null");

			String key = configCenter.getPageKey()
					+ configCenter.getAdType() + configCenter.getCityName();
			
			configData.setPayload(AdapterFactory.getPayload((Activity) configInterface.getActivityReference().get()));
			// The in-memory source reads this cache entry under the same key on later loads.
			ConfigCenter.adCache.put(key, configData);
			configCenter.config.push(configData);
		} else {
			L.i("AdsMOGO SDK",
					"PeonylesparkConfigCallService configData is null");
			// When configs are already present, a failed fetch leaves them in use rather than
			// falling back to another source.
			if (configCenter.config.size() <= 0)
				next.loadConfig();
		}

	}

}
