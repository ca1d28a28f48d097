/*
 * Tries the in-memory config cache first in a chain of config sources. It looks up a payload under
 * the host's page key, ad type and city name, joined into one string. On a hit it copies the
 * payload into the current config and stops; on a miss it hands off to the next source.
 */
package com.quasano.peonylespark.controller.source.impl;

import com.quasano.peonylespark.controller.source.ConfigCenter;
import com.quasano.peonylespark.controller.source.ConfigPayload;
import com.quasano.peonylespark.controller.source.ConfigRefresher;
import com.quasano.peonylespark.host.AdHost;
import com.quasano.peonylespark.util.L;

public final class RamConfigSource extends ConfigRefresher {

	public RamConfigSource(AdHost configInterface) {
		super(configInterface);
	}

	@Override
	public final void loadConfig() {

		if (configInterface == null) {
			L.i("AdsMOGO SDK",
					"PeonylesparkConfigRamSourceNormal refreshConfig adsMogoLayout is null");
			return;
		}

		ConfigCenter configCenter = configInterface.getPeonylesparkConfigCenter();

		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}

		ConfigPayload configData = null;

		// Cached configs are keyed by page key, ad type and city name
		if (ConfigCenter.adCache.size() > 0) {
			String key = configCenter.getPageKey()
					+ configCenter.getAdType() + configCenter.getCityName();
			configData = (ConfigPayload) ConfigCenter.adCache.get(key);
		}

		if (configData == null) {
			L.i("AdsMOGO SDK", "ram is null");
			if (next != null)
				next.loadConfig();
		} else {
			L.i("AdsMOGO SDK", "ram is no null");
			if (configCenter.config != null)
				configCenter.config.replaceWith(configData);
		}
	}

}
