/*
 * Baidu map double-click listener bound to the map activity; its handler reads the map's maximum
 * zoom level and its current zoom.
 */
package com.quasano.peonylespark.menu;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

 class MapDoubleClickListener implements BaiduMap.OnMapDoubleClickListener {
	final GoToMapActivity activity;
	
	MapDoubleClickListener(GoToMapActivity activity){
		this.activity = activity;
	}

	    public void onMapDoubleClick(LatLng point){
	    	if( activity.baiduMap.getMaxZoomLevel()<=activity.baiduMap.getMapStatus().zoom){
	    		
	    	}
	     }
	}
