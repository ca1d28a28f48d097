package com.quasano.peonylespark.controller.source;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quasano.peonylespark.controller.HttpRequester;
import com.quasano.peonylespark.util.AdCrashHandler;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.PeonylesparkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

final class ConfigRefreshTask implements Runnable {
	final ConfigRefresher refresher;

	ConfigRefreshTask(ConfigRefresher refresher) {
		this.refresher = refresher;
	}

	@Override
	public final void run() {
		if (refresher.configInterface != null) {
			refresher.configCenter = refresher.configInterface
					.getPeonylesparkConfigCenter();
			if (refresher.configCenter == null) {
				L.e("AdsMOGO SDK", "configCenter is null");
			} else {

				// Build the chain of config sources and start with the first one
				if ((refresher.configCenter).isExpressModel()) {
					L.i("AdsMOGO SDK", "ad is expressModel");
					refresher.expressStage1 = new com.quasano.peonylespark.controller.source.fast.RamConfigSource(
							refresher.configInterface);
					refresher.expressStage2 = new com.quasano.peonylespark.controller.source.fast.RomConfigSource(
							refresher.configInterface);
					refresher.expressStage3 = new com.quasano.peonylespark.controller.source.fast.ServiceConfigSource(
							refresher.configInterface);
					refresher.fallbackStage = new OfflineConfigSource(
							refresher.configInterface);
					refresher.expressStage1.next = refresher.expressStage2;
					refresher.expressStage2.next = refresher.expressStage3;
					refresher.expressStage3.next = refresher.fallbackStage;
					refresher.expressStage1.loadConfig();
				} else {
					L.i("AdsMOGO SDK", "ad not is expressModel");
					refresher.stage1 = new com.quasano.peonylespark.controller.source.impl.RamConfigSource(
							refresher.configInterface);
					refresher.stage2 = new com.quasano.peonylespark.controller.source.impl.RomConfigSource(
							refresher.configInterface);
					refresher.stage3 = new com.quasano.peonylespark.controller.source.impl.ServiceConfigSource(
							refresher.configInterface);
					refresher.fallbackStage = new OfflineConfigSource(
							refresher.configInterface);
					refresher.stage1.next = refresher.stage2;
					refresher.stage2.next = refresher.stage3;
					refresher.stage3.next = refresher.fallbackStage;
					refresher.stage1.loadConfig();
				}
				
				
				if (refresher.configCenter.getAdType() == 32 && PeonylesparkUtil.splashMode) {
					refresher.refreshTask = new SplashRefreshTask(this);
					refresher.refreshTimer = new Timer();
					refresher.refreshTimer.schedule(refresher.refreshTask, 1*1000);
				} else {
					try {
						if (refresher.configCenter.getAdType() == 2 || refresher.configCenter.getAdType() == 128 
								|| refresher.configCenter.getAdType() == 16) {
							SharedPreferences spgetinfojs = refresher.activity.getSharedPreferences("getinfomogojs",
									Context.MODE_PRIVATE);
							List jsUrlList = refresher.configCenter.config.getFirst().getConfigBundle().items;
							List jsList = null;
							if (jsUrlList != null && jsUrlList.size() > 0) {
								jsList = new ArrayList();
								// Load each js rule from the cache, or download and cache it
								for (int i = 0 ; i < jsUrlList.size(); i++) {
									L.e("AdsMOGO SDK", "getinfo js url ==  " + (String) jsUrlList.get(i));
									String jSruleObject = null;
									 if (!TextUtils.isEmpty(spgetinfojs.getString((String) jsUrlList.get(i), ""))) {
										L.e("AdsMOGO SDK", "getinfo js 从缓存中读取");
										jSruleObject = spgetinfojs.getString(
												(String) jsUrlList.get(i), "");
									 } else {
										 jSruleObject = (new HttpRequester(5000)).getContent((String) jsUrlList.get(i));
										 spgetinfojs.edit().putString((String) jsUrlList.get(i), jSruleObject).commit();
										 L.e("AdsMOGO SDK", "getinfo js 从网络下载并存入缓存");
									 }
									 if (TextUtils.isEmpty(jSruleObject)) {
										 L.e("AdsMOGO SDK", "getinfo js 存在异常");
										 jsList = new ArrayList();
										 break;
									 } else {
										 jsList.add(jSruleObject);
									 }
									
								}
	
								refresher.configCenter.setConfigList(jsList);
							} else {
								L.e("AdsMOGO SDK", "getinfo 没有返回js url");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					
					L.i("AdsMOGO SDK", "get config ok");
					L.i("AdsMOGO SDK", "configList size:"
							+ refresher.configCenter.config.size());
					if (refresher.configCenter.config.size() > 0) {
						refresher.destroyGetInfoTimer();
						refresher.configInterface.loadAd();

						L.d("AdsMOGO SDK", "crash cl:"
								         + refresher.configCenter.config.getFirst().getConfigBundle().visible);
						if (refresher.configCenter.config.getFirst().getConfigBundle().visible) {
							AdCrashHandler.getInstance(refresher.activity
									.getApplicationContext(), refresher.configCenter.getPageKey());
						}

					} else if (refresher.configCenter.getAdType() != 32) {
						// Retry loading the config after a minute
						L.d("AdsMOGO SDK", "startGetInfoTimer");
						if (refresher.configInterface != null) {
							if (refresher.configInterface.isActivityAlive()) {
								refresher.destroyGetInfoTimer();
								refresher.getInfoTimer = new Timer();
								refresher.getInfoTimer.schedule(
										new GetInfoTimerTask(refresher), 60 * 1000L);
							} else {
								refresher.destroyGetInfoTimer();
							}
						}
					} else {
						refresher.configInterface.release();
					}
				}
			}
		} else {
			L.e("AdsMOGO SDK",
					"PeonylesparkConfigSource refreshConfig adsMogoConfigInterface is null");
		}
	}
}
