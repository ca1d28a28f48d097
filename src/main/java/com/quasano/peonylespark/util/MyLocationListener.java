/*
 * Receives AMap location fixes, keeps the latest coordinates and city in static fields, and turns
 * coordinates into a city name. A successful fix stores latitude and longitude and starts a Baidu
 * reverse geocode that calls back into onGetReverseGeoCodeResult. It may also upload the position,
 * and for users not marked as abiding it stops further updates after the first nonzero fix. The
 * city lookup falls back from Baidu to the platform Geocoder and then to
 * MessageActivity.reverseGeocode; a found city is stored on the current user and posted on the
 * shared bus as LOCATION_EVENT. The static operater, locality and subLocality fields carry results
 * from a background geocoding thread to the static handler.
 */
package com.quasano.peonylespark.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.activeandroid.util.Log;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.grid.HomeFragment;
import com.quasano.peonylespark.messages.MessageActivity;
import com.quasano.peonylespark.messages.StringCallback;
import com.quasano.peonylespark.notificationmanager.PushPayload;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MyLocationListener implements AMapLocationListener, OnGetGeoCoderResultListener {
	/**
	 * Latest fix; 0.0 doubles as no fix yet, so saveLocation and UpdateBaiduLocString skip work
	 * while either coordinate is exactly zero.
	 */
	public static double geoLat = 0.0;
	public static double geoLng = 0.0;
	public static String myCityString = null;
	public static final String LOCATION_EVENT = "LOCATION_EVENT";
	static Google_RA_Operater operater;
	static String locality;
	static String subLocality;
	LocationManagerProxy mLocationManagerProxy = null;

	public MyLocationListener(
			LocationManagerProxy mLocationManagerProxy) {
		super();
		this.mLocationManagerProxy = mLocationManagerProxy;
	}

	@SuppressWarnings("deprecation")
	public static void UpdateBaiduLocString(double latitude,
			double longitude, OnGetGeoCoderResultListener listener) {
		// A coordinate of exactly zero is treated as no fix and nothing is requested.
		if (latitude == 0 || longitude == 0) {
		} else {
			// The Baidu SDK is initialized with the application context on every request, before
			// the GeoCoder is created.
			SDKInitializer.initialize(ShareApplication.getInstance().getApplicationContext());
			GeoCoder mSearch = GeoCoder.newInstance();
			mSearch.setOnGetGeoCodeResultListener(listener);
			ReverseGeoCodeOption rOption = new ReverseGeoCodeOption();
			LatLng point = new LatLng(latitude, longitude);
			rOption.location(point);
			mSearch.reverseGeoCode(rOption);
		}
	}

	/**
	 * Blocks on the platform Geocoder and returns the locality of the first match, or an empty
	 * string when there is no match or the lookup throws; it can still return null when the match
	 * has no locality.
	 */
	public static String UpdateGoogleLocString(double latitude, double longitude) {
		String address = "";
		try {
			List<Address> listAddresses = new Geocoder(
					ShareApplication.getInstance().getApplicationContext(), Locale.getDefault())
					.getFromLocation(latitude, longitude, 1);
			if (listAddresses.size() > 0) {
				address = listAddresses.get(0).getLocality();
			}
		} catch (Exception e) {
			Log.e(e.toString());
		}
		return address;
	}

	/**
	 * Runs the lookup on a new thread, stores the results in the static fields, and signals
	 * handler, which calls the listener on the handler's thread. On failure or an empty result no
	 * message is sent, so the listener is not called.
	 */
	public static void UpdateGoogleLocString(final double latitude, final double longitude, final Google_RA_Listener l) {
		final Geocoder geoLocation = new Geocoder(ShareApplication.getInstance().getApplicationContext(), Locale.getDefault());
		new Thread() {
			public void run() {
				super.run();
				try {
					List<Address> listAddresses = geoLocation
							.getFromLocation(latitude, longitude, 1);
					if (listAddresses.size() > 0) {
						Address address = listAddresses.get(0);
						operater = new Google_RA_Operater();
						operater.setListener(l);
						locality = address.getLocality();
						// The third address line, index 2, serves as the sub-locality.
						subLocality = address.getAddressLine(2);
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					locality="";
					Log.e(e.toString());
				}
			}
		}.start();

	}
	/**
	 * Created during class initialization, so it delivers on the Looper of the thread that first
	 * loads this class.
	 */
	public static Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			operater.googleOpRA(locality);
			operater.googleOpSubRA(subLocality);
		}

	};

	final void enableLocationSettings() {
		Intent intent = new Intent(
				Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// The settings screen is started from the application context, which requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ShareApplication.getInstance().startActivity(intent);
	}

	/**
	 * Only runs for a valid account with a nonzero fix; x carries the longitude and y the
	 * latitude.
	 */
	public static void saveLocation() {
		if (User.getCurrent().hasValidAccount()
				&& geoLat != 0 && geoLng != 0) {
			RequestParams params = new RequestParams();
			params.put("x", String.valueOf(geoLng));
			params.put("y", String.valueOf(geoLat));

			User.getCurrent().Latitude = String.valueOf(geoLat);
			User.getCurrent().Longitude = String.valueOf(geoLng);

			UIHelper.executeAsyncTask(new SaveAsyncTask(), new com.activeandroid.Model[]{User.getCurrent()});

			Locale locale = Locale.getDefault();
			params.put("locale", locale.getCountry());
			params.put("lang", HttpClient.langProxy(locale.getCountry(), locale.getLanguage()));
			// Offset from UTC in seconds at the current instant, daylight saving included; for
			// UTC+8 that is 28800000 ms / 1000 = 28800.
			params.put("timezone", String.valueOf(TimeZone.getDefault().getOffset(new Date().getTime()) / 1000));
			HttpClient.get("location", params, new SubJsonHttpResponseHandler() {
			});
		}
	}

	final void updateCity(String city) {
		// Updates the shared city, saves the user unless it is abiding and valid, and always posts
		// the event.
		myCityString = city;
		User.getCurrent().City = myCityString;
		if (!User.getCurrent().isAbidingAndValid()) {
			UIHelper.executeAsyncTask(new SaveAsyncTask(), new com.activeandroid.Model[]{User.getCurrent()});
		}
		ShareApplication.getSingleBus().post(new PushPayload(MyLocationListener.LOCATION_EVENT, city));
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		String city = null;
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			ReverseGeoCodeResult.AddressComponent data = result.getAddressDetail();
			city = data.city;
		} else {
			android.util.Log.e("eeEee", "Result Error!");
		}
		// If Baidu gave no city, fall back to the blocking platform lookup on this callback's
		// thread.
		if (city == null || city.isEmpty())
			city = UpdateGoogleLocString(geoLat, geoLng);
		// The last fallback is asynchronous: its callback calls updateCity itself, and since city
		// is still empty here the check below does nothing.
		if (city == null || city.isEmpty()) {
			MessageActivity.reverseGeocode(geoLat, geoLng,
					new StringCallback() {
						@Override
						public void updateString(String str) {
							if (str != null && !str.isEmpty())
								updateCity(str);
						}
					});
		}
		if (city != null && !city.isEmpty())
			updateCity(city);
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// Only fixes with error code 0 are used.
		if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
			geoLat = aMapLocation.getLatitude();
			geoLng = aMapLocation.getLongitude();
			UpdateBaiduLocString(geoLat, geoLng, this);
			if (!User.getCurrent().isAbidingAndValid())
				saveLocation();
			// For users not abiding, a nonzero fix ends tracking: updates are removed, and the
			// proxy is destroyed and cleared so this happens once. The fix is also kept in
			// HomeFragment.lastLocation.
			if (!User.getCurrent().isAbiding) {
				if (geoLat != 0 && geoLng != 0 && mLocationManagerProxy != null) {
					mLocationManagerProxy.removeUpdates(MyLocationListener.this);
					mLocationManagerProxy.destroy();
					mLocationManagerProxy = null;
					HomeFragment.lastLocation = aMapLocation;
				}
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		// Built on the application context; cancelling the dialog, rather than pressing a button,
		// opens the location settings.
		AlertDialog.Builder dialog = new AlertDialog.Builder(ShareApplication.getInstance())
				.setTitle(R.string.share_loc_without_locaser)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						enableLocationSettings();
					}
				})
				.setMessage(R.string.share_loc_toast_warning);
		dialog.show();
	}

	/**
	 * 定位启用的时候被调用
	 */
	@Override
	public void onProviderEnabled(String provider) {

	}

	/**
	 * 定位服务状态改变的时候被调用
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
