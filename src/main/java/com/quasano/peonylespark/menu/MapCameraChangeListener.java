/*
 * Forwards every map camera change, without filtering, to scheduleMapUpdate on the map activity.
 */
package com.quasano.peonylespark.menu;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

 class MapCameraChangeListener implements GoogleMap.OnCameraChangeListener {
	final GoToMapActivity activity;
	
	MapCameraChangeListener(GoToMapActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		activity.scheduleMapUpdate();
	}
}
