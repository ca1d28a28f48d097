/*
 * Lazily creates one SendClickSingleton instance and one static raw HashMap that every
 * getSharedMap caller receives.
 */
package com.quasano.peonylespark.controller;

import com.quasano.peonylespark.util.L;

import java.util.HashMap;

public final class SendClickSingleton {
	
	private static SendClickSingleton instance=null;
	
	public static SendClickSingleton getInstance(){
		if(instance==null){
			instance=new SendClickSingleton();
		}
		L.d("AdsMOGO SDK", "AdsmogoSendClickSingleton : " + instance);
		return instance;
		
	}
	
	/**
	 * This is a separate object from JsSingleton's map, so entries put here do not appear there.
	 */
	private static HashMap sharedMap=null;
	public static HashMap getSharedMap(){
		if(sharedMap==null){
			sharedMap=new HashMap();
		}
		
		return sharedMap;
	}
	
}
