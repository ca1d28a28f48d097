package com.quasano.peonylespark.controller.source;

import com.quasano.peonylespark.util.AdCrashHandler;
import com.quasano.peonylespark.util.L;

import java.util.TimerTask;

final class SplashRefreshTask extends TimerTask {
	private ConfigRefreshTask task;

	SplashRefreshTask(ConfigRefreshTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		L.d("AdsMOGO SDK", "get splash config ok");
		L.d("AdsMOGO SDK", "configList size:"
				+ task.refresher.configCenter.config.size());
		if (task.refresher.configCenter.config.size() > 0) {
			task.refresher.destroyGetInfoTimer();
			task.refresher.configInterface.loadAd();
			L.d("AdsMOGO SDK", "crash cl:"
			        + task.refresher.configCenter.config.getFirst()
					.getConfigBundle().visible);
			if (task.refresher.configCenter.config.getFirst()
					.getConfigBundle().visible) {
				AdCrashHandler.getInstance(
						task.refresher.activity.getApplicationContext(), task.refresher.configCenter.getPageKey());
			}
		} else {
			task.refresher.configInterface.release();
		}
		task.refresher.refreshTimer.cancel();
	}
}
