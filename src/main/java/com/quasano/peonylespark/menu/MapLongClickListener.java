/*
 * Baidu map long-press listener bound to the map activity; its handler ignores the pressed point.
 */
package com.quasano.peonylespark.menu;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

 class MapLongClickListener implements BaiduMap.OnMapLongClickListener {
	
	final GoToMapActivity activity;
	
	MapLongClickListener(GoToMapActivity activity){
		this.activity = activity;
	}

	    public void onMapLongClick(LatLng point){
	    	 
	     }
	}
