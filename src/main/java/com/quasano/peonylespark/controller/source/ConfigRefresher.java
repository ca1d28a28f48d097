package com.quasano.peonylespark.controller.source;

import android.app.Activity;

import com.quasano.peonylespark.host.AdHost;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.NetworkJudge;
import com.quasano.peonylespark.util.OnNetworkAvailableListener;
import com.quasano.peonylespark.util.TaskScheduler;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class ConfigRefresher implements OnNetworkAvailableListener {
	public ConfigRefresher next;
	protected AdHost configInterface;
	
	ConfigRefresher stage1;
	ConfigRefresher stage2;
	ConfigRefresher stage3;

	ConfigRefresher expressStage1;
	ConfigRefresher expressStage2;
	ConfigRefresher expressStage3;
	ConfigRefresher fallbackStage;
	Activity activity;
	ConfigCenter configCenter;
	Timer getInfoTimer;

	public ConfigRefresher(AdHost adsMogoConfigInterface) {
		this.configInterface = adsMogoConfigInterface;
	}

	
	/** Made only on the splash path (ConfigRefreshTask), whose SplashRefreshTask cancels it. */
	Timer refreshTimer;
	TimerTask refreshTask = null;
	final void destroyGetInfoTimer() {
		L.d("AdsMOGO SDK", "destroyGetInfoTimer");
		if (null != getInfoTimer) {
			try {
				getInfoTimer.cancel();
			} catch (Exception e) {

			}
			getInfoTimer = null;
		}
	}

	public void loadConfig() {

		if (configInterface != null) {
			WeakReference<Activity> weakReference = configInterface.getActivityReference();
			if (weakReference == null) {
				L.e("AdsMOGO SDK", "weakReference is null");
				return;
			} 
			
			activity = weakReference.get();
			if (activity == null) {
				L.e("AdsMOGO SDK", "activity is null");
				return;
			}
			
			configCenter = configInterface.getPeonylesparkConfigCenter();
			// Ad type 32 (splash) skips the network check
			if (configCenter.getAdType() == 32) {
				onNetworkAvailable();
			} else {
				new NetworkJudge().judgeNetwork(this, activity.getApplicationContext());
			}
		} else {
			L.e("AdsMOGO SDK", "adsMogoConfigInterface is null");
		}
	}

	@Override
	public final void onNetworkAvailable() {
		ConfigRefreshTask refreshTask;
		
		TaskScheduler scheduler = configInterface.getScheduler();
		if (scheduler == null) {
			L.e("AdsMOGO SDK", "scheduler is null");
			return;
		}
		refreshTask = new ConfigRefreshTask(this);
		scheduler.schedule(refreshTask, 0L, TimeUnit.SECONDS);
	}
}
