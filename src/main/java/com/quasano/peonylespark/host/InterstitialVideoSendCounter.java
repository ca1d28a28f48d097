/*
 * Holds a lazily created singleton and a lazily created shared raw HashMap, both in static fields
 * that live as long as the class stays loaded.
 */
package com.quasano.peonylespark.host;

import com.quasano.peonylespark.util.L;

import java.util.HashMap;

public final class InterstitialVideoSendCounter {

	private static InterstitialVideoSendCounter instance = null;
	private static HashMap sharedMap = null;

	static public InterstitialVideoSendCounter getInstance() {
		if (instance == null) {
			instance = new InterstitialVideoSendCounter();
		}
		// The instance is logged on every call, not only when it is first created.
		L.d("AdsMOGO SDK", "PeonylesparkInterstitialVideoSendCount : " + instance);
		return instance;
	}
	
	/**
	 * Every caller gets the same map, so entries written through one caller are visible to all.
	 */
	static public HashMap getSharedMap(){
		if(sharedMap == null){
			sharedMap = new HashMap();
		}
		return sharedMap;
	}
	
}
