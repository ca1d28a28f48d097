package com.quasano.peonylespark.controller.source;

import com.quasano.peonylespark.util.L;

import java.util.TimerTask;

final class GetInfoTimerTask extends TimerTask {

	private ConfigRefresher refresher;

	GetInfoTimerTask(ConfigRefresher refresher) {
		this.refresher = refresher;
	}

	@Override
	public final void run() {
		L.d("AdsMOGO SDK", "getInfoStart");
		if (null != refresher.configInterface && refresher.configInterface.isActivityAlive()) {
			refresher.loadConfig();
		} else {
			refresher.destroyGetInfoTimer();
		}
	}
}
