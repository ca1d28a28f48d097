/*
 * Baidu map click listener: its tap handler ignores the point, and its point-of-interest handler
 * returns false for every tap.
 */
package com.quasano.peonylespark.menu;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

 class MapClickListener implements BaiduMap.OnMapClickListener {
	
	final GoToMapActivity activity;
	
	MapClickListener(GoToMapActivity activity ){
		this.activity = activity;
	}
	
	    public void onMapClick(LatLng point){
	    	 
	     }
	    public boolean onMapPoiClick(MapPoi poi){
	    	return false;
	     }
	}
