/*
 * Loads a config saved on the device through AdapterFactory.readConfig, keyed by page key, ad type
 * and city name. On a miss it clears PeonylesparkUtil.isRomConfigLoaded and passes the load to the
 * next source. On a hit it sets the flag, attaches the activity's payload, applies the bundle,
 * caches it in ConfigCenter.adCache, and then queues RomRefreshRunnable on the host's scheduler so
 * the next source still runs after the stored bundle is in place. For ad type 32, it also arranges
 * for SplashResetTask to clear the splash flag one second later.
 */
package com.quasano.peonylespark.controller.source.fast;

import android.app.Activity;

import com.quasano.peonylespark.adapter2.AdapterFactory;
import com.quasano.peonylespark.controller.source.ConfigCenter;
import com.quasano.peonylespark.controller.source.ConfigPayload;
import com.quasano.peonylespark.controller.source.ConfigRefresher;
import com.quasano.peonylespark.host.AdHost;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.PeonylesparkUtil;
import com.quasano.peonylespark.util.TaskScheduler;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public final class RomConfigSource extends ConfigRefresher {
	/**
	 * Created when the reset task is scheduled, cancelled by SplashResetTask after its single run.
	 */
	Timer timer=null;
	/**
	 * Holds the latest SplashResetTask. A new task is made on each stored splash load, because a
	 * TimerTask can be scheduled only once.
	 */
	private TimerTask resetTask=null;
	public RomConfigSource(AdHost configInterface) {

		super(configInterface);

	}

	@Override
	public void loadConfig() {
		if (configInterface == null) {
			L.i("AdsMOGO SDK",
					"PeonylesparkConfigRomSourceFast refreshConfig adsMogoConfigInterface is null");
			return;
		}

		ConfigCenter configCenter = configInterface.getPeonylesparkConfigCenter();
		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}

		// A null config stops the load before storage is read, and next is not called.
		if (configCenter.config == null) {
			L.i("AdsMOGO SDK",
					"PeonylesparkConfigRomSourceFast refreshConfig adsMogoConfigDataList is null");
			return;
		}
		WeakReference weakReference = configInterface.getActivityReference();
		if (weakReference == null) {
			L.e("AdsMOGO SDK", "weakReference is null");
			return;
		}
		Activity activity = (Activity) weakReference.get();

		if (activity == null) {
			L.i("AdsMOGO SDK",
					"PeonylesparkConfigRomSourceFast refreshConfig adsMogoLayout is null");
			return;
		}

		String pageKey = configCenter.getPageKey();
		int adType = configCenter.getAdType();
		String addionalParam = configCenter.getCityName();
		ConfigPayload bundle = AdapterFactory.readConfig(activity, pageKey, (adType + ""),
				addionalParam);

		if (bundle == null) {
			L.i("AdsMOGO SDK", "rom is null");
			PeonylesparkUtil.isRomConfigLoaded=false;
			if (next != null) {
				next.loadConfig();
			}
		} else {
			PeonylesparkUtil.isRomConfigLoaded=true;
			// for ad type 32 the splash flag is reset one second later
			if(configCenter.getAdType()==32){
				resetTask=new SplashResetTask(this);
				if(timer!=null){
					timer.cancel();
				}
				timer=new Timer();
				timer.schedule(resetTask, 1000);
			}
			L.i("AdsMOGO SDK", "rom not is null");
			bundle.setPayload(AdapterFactory.getPayload(activity));
			configCenter.config.replaceWith(bundle);
			ConfigCenter.adCache.put(pageKey + adType + addionalParam,
					bundle);
			final TaskScheduler scheduler = configInterface.getScheduler();
			if (scheduler != null) {
				// This is queued only after replaceWith and the cache update, so the next source
				// starts with the stored bundle already applied. With no scheduler, next never
				// runs after a hit.
				scheduler.schedule( new RomRefreshRunnable(this ,bundle.getConfigBundle().caption,this),
						0, TimeUnit.SECONDS);
			}
		}
	}
}
