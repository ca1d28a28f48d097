/*
 * Handles the choice in the city dialog opened by CityMenuItemListener. Choice 1 pins the current
 * User to the map activity's coordinates and city and saves it. Choice 2 clears that pin and
 * returns to the device location. Any other choice uses the chosen city for this session only.
 * Afterwards it stores the resulting location in HomeFragment.lastLocation, posts a
 * RefreshRequestEvent on the shared bus and finishes the map activity.
 */
package com.quasano.peonylespark.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;

import com.activeandroid.Model;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.event.RefreshRequestEvent;
import com.quasano.peonylespark.grid.HomeFragment;
import com.quasano.peonylespark.util.MyLocationListener;
import com.quasano.peonylespark.util.SaveAsyncTask;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.UIHelper;

 class CityChoiceDialogListener implements DialogInterface.OnClickListener {
	final CityMenuItemListener parentListener;
	CityChoiceDialogListener(CityMenuItemListener parentListener){
		this.parentListener = parentListener;
	}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
			// which is the index of the tapped entry in cityNames, so this branching depends on
			// that array's order.
			if (which == 1) {
				User.getCurrent().setAbiding(true);
				User.getCurrent().setLatitude(parentListener.activity.latitude);
				User.getCurrent().setLongitude(parentListener.activity.longitude);
				User.getCurrent().City = parentListener.activity.city;
				parentListener.activity.initialized = true;
				// Saved locally first, then passed to SaveAsyncTask for the same User.
				User.getCurrent().save();
				UIHelper.executeAsyncTask(new SaveAsyncTask(), new Model[]{User.getCurrent()});
			
			} else if (which == 2) {
				// Only acts while the user is pinned; otherwise choice 2 changes nothing before
				// the shared steps below.
				if( User.getCurrent().isAbiding ){
					// A 0 on either axis counts as no fix, and values outside the valid latitude
					// and longitude ranges are stored instead.
					if(  MyLocationListener.geoLat != 0 && MyLocationListener.geoLng != 0 ){
						User.getCurrent().setLatitude(MyLocationListener.geoLat);
						User.getCurrent().setLongitude(MyLocationListener.geoLng);
					}else{
						User.getCurrent().setLatitude(180.1);
						User.getCurrent().setLongitude(90.1);
					}
					User.getCurrent().City = MyLocationListener.myCityString;
					User.getCurrent().setAbiding(false);
					parentListener.activity.initialized = false;
					
					
					// Asks the application for a fresh location after the stored one has been
					// reset.
					ShareApplication.getInstance().getGaodeLocaiton();
					UIHelper.executeAsyncTask(new SaveAsyncTask(), new Model[]{User.getCurrent()});
				}
			
			} 
			else {
				// Unlike choice 1, nothing is saved here, so the city lives only in the in-memory
				// User.
				parentListener.activity.initialized = true;
				User.getCurrent().City = parentListener.activity.city;
			}
			
			
			

			
			Intent intent = new Intent();
			intent.putExtra("latitude", ""+parentListener.activity.latitude);
			intent.putExtra("longitude", ""+parentListener.activity.longitude);
			intent.putExtra("b_go_to", parentListener.activity.initialized);
			parentListener.activity.dialog.dismiss();
			
			
			// initialized picks the source: true uses the map activity's coordinates, false uses
			// the User coordinates set above.
			if(  parentListener.activity.initialized){
				final double lat = parentListener.activity.latitude;
				final double lng = parentListener.activity.longitude;
				Location location = new Location("location");
				location.setLatitude(lat);
				location.setLongitude(lng);
				HomeFragment.lastLocation = location;
			}else{
				Location location = new Location("location");
				location.setLatitude(User.getCurrent().getLatitude());
				location.setLongitude(User.getCurrent().getLongitude());
				HomeFragment.lastLocation = location;
			}
			// lastLocation is set before the event is posted, so anything that reads it on refresh
			// sees the new value.
			ShareApplication.getSingleBus().post(new RefreshRequestEvent());
			
			parentListener.activity.finish();
		}
	}
