/*
 * Checks the shared in-memory ConfigCenter.adCache for an entry keyed by page key, ad type and
 * city name, for example "home128cn". A hit is applied to the config center's config and stops the
 * chain. A miss hands the load to the next source.
 */
package com.quasano.peonylespark.controller.source.fast;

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
	public void loadConfig() {
		if (configInterface == null) {
			L.i("AdsMOGO SDK",
					"PeonylesparkConfigRamSourceFast refreshConfig adsMogoLayout is null");
			return;
		}
		ConfigCenter configCenter = configInterface.getPeonylesparkConfigCenter();
		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}
		ConfigPayload ramConfig = null;
		// An empty cache skips the lookup and leaves ramConfig null, so the chain continues.
		if (ConfigCenter.adCache.size() > 0) {
			L.i("AdsMOGO SDK", "ramConfig size > 0");
			String pageKey = configCenter.getPageKey();
			int adType = configCenter.getAdType();
			String addionalParam = configCenter.getCityName();

			ramConfig = (ConfigPayload) ConfigCenter.adCache.get(pageKey
					+ adType + addionalParam);
		}

		if (ramConfig == null) {
			L.i("AdsMOGO SDK", "ram is null");
			if (next != null) {
				next.loadConfig();
			}
		} else {
			L.i("AdsMOGO SDK", "ram is not null");
			// If there is a hit but the config is null, nothing is applied and next is not called
			// either.
			if (configCenter.config != null) {
				configCenter.config.replaceWith(ramConfig);
				// Dropping next means a later miss on this source no longer reaches the sources
				// behind it.
				this.next = null;
			}
		}
	}
}
