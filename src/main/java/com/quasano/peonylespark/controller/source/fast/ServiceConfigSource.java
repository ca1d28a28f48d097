/*
 * Fetches a config through ConfigCallService, passing the caption of the current config as a
 * timestamp, then caches and applies the result. A failed fetch falls through to the next source
 * only when the config center holds no config yet.
 */
package com.quasano.peonylespark.controller.source.fast;

import android.app.Activity;

import com.quasano.peonylespark.adapter2.AdapterFactory;
import com.quasano.peonylespark.controller.source.ConfigCallService;
import com.quasano.peonylespark.controller.source.ConfigCenter;
import com.quasano.peonylespark.controller.source.ConfigPayload;
import com.quasano.peonylespark.controller.source.ConfigRefresher;
import com.quasano.peonylespark.host.AdHost;
import com.quasano.peonylespark.data.DisplaySettings;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.PeonylesparkUtil;

public final class ServiceConfigSource extends ConfigRefresher {

	public ServiceConfigSource(AdHost configInterface) {
		super(configInterface);
	}

	@Override
	public void loadConfig() {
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
			L.i("AdsMOGO SDK",
					"PeonylesparkConfigServiceSource refreshConfig configList is null");
			return;
		}
		String timeStamp;

		// The timestamp is the current entry's caption, or "" when the config is empty or the
		// entry has no settings.
		if (configCenter.config.size() > 0) {
			final DisplaySettings configBundle = configCenter.config.getCurrent(false).getConfigBundle();
			timeStamp = configBundle == null ? "" : configBundle.caption;
		} else {
			timeStamp = "";
		}
		// Ad type 32 always sends "0", whatever the current caption is.
		if (configCenter.getAdType() == 32) {
			timeStamp = "0";
		}
		L.i("AdsMOGO SDK", "Config timeStamp is :" + timeStamp);
		ConfigCallService configCallService = new ConfigCallService(
				configInterface, timeStamp);

		ConfigPayload configData = configCallService.fetchConfig();
		if (configData != null) {
			L.i("AdsMOGO SDK",
					"PeonylesparkConfigCallService configData is not null");
			String pageKey = configCenter.getPageKey();
			int adType = configCenter.getAdType();
			String addionalParam = configCenter.getCityName();

			// The payload is taken from the host's activity as it stands at this point.
			configData.setPayload(AdapterFactory.getPayload((Activity) configInterface
					.getActivityReference().get()));
			ConfigCenter.adCache.put(pageKey + adType + addionalParam,
					configData);
			// For ad type 32 with a config already present, the result is pushed while
			// isSplashServicePending is true and replaces the config otherwise. SplashResetTask
			// clears that flag one second after RomConfigSource applies a stored splash config.
			if (configCenter.getAdType() == 32 && PeonylesparkUtil.isSplashServicePending
					&& configCenter.config.size() != 0) {
				L.d("AdsMOGO SDK","splash getinfo the service");
				configCenter.config.push(configData);
			} else {
				L.d("AdsMOGO SDK","splash getinfo the rom");
				configCenter.config.replaceWith(configData);
			}
		} else {
			L.i("AdsMOGO SDK",
					"PeonylesparkConfigCallService configData is null");
			// When a config is already in place, a failed fetch leaves it unchanged.
			if (configCenter.config.size() <= 0) {
				this.next.loadConfig();
			}
		}
	}

}
