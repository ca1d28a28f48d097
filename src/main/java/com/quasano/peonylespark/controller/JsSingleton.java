/*
 * Holds one lazily created JsSingleton and one static raw HashMap that every getSharedMap caller
 * shares.
 */
package com.quasano.peonylespark.controller;

import com.quasano.peonylespark.util.L;

import java.util.HashMap;

public final class JsSingleton {
	
	private static JsSingleton instance=null;
	
	public static JsSingleton getInstance(){
		if(instance==null){
			instance=new JsSingleton();
		}
		
		L.d("AdsMOGO SDK", "AdsmogoJsSingleton : " + instance);
		return instance;
		
	}
	
	/**
	 * Created on first call; because it is static, it is shared whether or not getInstance was
	 * ever called.
	 */
	private static HashMap sharedMap=null;
	public static HashMap getSharedMap(){
		if(sharedMap==null){
			sharedMap=new HashMap();
		}
		
		return sharedMap;
	}
	
}
