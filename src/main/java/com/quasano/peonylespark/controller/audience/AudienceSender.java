package com.quasano.peonylespark.controller.audience;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import com.quasano.peonylespark.controller.HttpRequester;
import com.quasano.peonylespark.controller.source.ConfigCenter;
import com.quasano.peonylespark.host.AdHost;
import com.quasano.peonylespark.util.GetUserInfo;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.PeonylesparkRequestDomain;
import com.quasano.peonylespark.util.PeonylesparkUtilTool;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AudienceSender {
	private AdHost configInterface;
	
	public AudienceSender(AdHost adsMogoConfigInterface) {
		this.configInterface = adsMogoConfigInterface;
	}
	private static String parseProvinceCity(String cityJsonString) {
		String result = "";
        String cityNames = "";
        String provinceNames = "";
        try {
        	JSONArray jsonArray = (new JSONObject(cityJsonString)).getJSONArray("results").getJSONObject(0).getJSONArray("address_components");
        	for (int i = 0; i < jsonArray.length(); i++) {
        		JSONObject obj = jsonArray.getJSONObject(i);
        		JSONArray typesJA = obj.getJSONArray("types");
        		String type = typesJA.getString(0);
        		if (type.equals("locality")) {
        			cityNames = obj.getString("long_name");
        		} else if (type.equals("administrative_area_level_1")) {
    				provinceNames = obj.getString("long_name");
    			} 
        	}
        	if (TextUtils.isEmpty(cityNames) || TextUtils.isEmpty(provinceNames)) {
        		result = "";
        	} else {
        		result = provinceNames +"," + cityNames;
        	}
        } catch (JSONException e) {
        	L.e("AdsMOGO SDK", "Caught JSONException in parseCityJsonString()", e);
        }
        return result;
	}
	private static String parseRegionCode(String cityJsonString) {
		String cityNames = "";
        try {
        	JSONObject jsonObject = new JSONObject(cityJsonString);
        	JSONArray jsonArray = jsonObject.getJSONArray("results");
        	jsonObject = jsonArray.getJSONObject(0);
        	jsonArray = jsonObject.getJSONArray("address_components");
        	for (int i = 0; i < jsonArray.length(); i++) {
        		JSONObject obj = jsonArray.getJSONObject(i);
        		JSONArray typesJA = obj.getJSONArray("types");
        		if (typesJA.length() > 1) {
        			if (typesJA.getString(1).equals("political")) {
        				cityNames = obj.getString("short_name");
        			} 
        		}
        	}
        } catch (JSONException e) {
        	L.e("AdsMOGO SDK", "Caught JSONException in parseCityJsonString()", e);
        	return "";
        }
        if (TextUtils.isEmpty(cityNames)) return "";
        return cityNames.toLowerCase();
	}
	public final void sendAudience() {
		L.d_developer("AdsMOGO SDK", "sendAudiance start");
		if (configInterface == null) {
			L.i("AdsMOGO SDK", "PeonylesparkAudiance sendAudiance adsMogoConfigInterface is null");
			return;
		}
		ConfigCenter configCenter = configInterface.getPeonylesparkConfigCenter();
		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}
		WeakReference<Activity> weakReference = configInterface.getActivityReference();
		if (weakReference == null) {
			return;
		}
		Activity activity = weakReference.get();
		if (activity == null) {
			return;
		}
		String pubId = configCenter.getPageKey();
		int mark = PeonylesparkUtilTool.checkAndUpdateMark(activity, pubId);
		
		// Reverse-geocode the last known position into region code and province/city
		if (configCenter.config.getFirst().getConfigBundle().style == 1) {
			try {
	    		if (configInterface == null) {
	    			L.i("AdsMOGO SDK",
	    					"PeonylesparkConfigServiceSource  startLocationAndGeocode adsMogoConfigInterface is null");
	    		} else {
	    			ConfigCenter locationConfigCenter = configInterface.getPeonylesparkConfigCenter();
	    			if (locationConfigCenter == null) {
	    				L.e("AdsMOGO SDK", "configCenter is null");
	    			} else {
	    				WeakReference<Activity> locationReference = configInterface.getActivityReference();
	    				if (locationReference != null) {
	    					Activity locationActivity = locationReference.get();
	    					if (locationActivity != null) {
	    						LocationManager locManager = (LocationManager) locationActivity.getSystemService(Context.LOCATION_SERVICE);
	    						Location location = locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
	    						if (location == null) {
	    							location = locManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	    						}
	    						
	    						if (location == null) {
	    							L.w("AdsMOGO SDK", "location is null");
	    						} else {
	    							String localLatAndLong = location.getLatitude() + "," + location.getLongitude();
	    							L.i("AdsMOGO SDK", "Location success latitudeAndlongitude-->" + localLatAndLong);
	    							locationConfigCenter.setCarrier(localLatAndLong);
	    							
	    							String cityInfoUrl = "http://maps.google.com/maps/api/geocode/json?latlng=" + localLatAndLong + "&sensor=false&language=zh-cn";
	    							String cityJson = (new HttpRequester()).getContent(cityInfoUrl);
	    							if (TextUtils.isEmpty(cityJson)) {
	    								L.e("AdsMOGO SDK", "adsmogo geocode fail");
	    							} else {
	    								String locatedCityName = parseRegionCode(cityJson);
	    								if (!TextUtils.isEmpty(locatedCityName)) {
	    									locationConfigCenter.setCityName(locatedCityName);
	    								}
	    								String provinceCity = parseProvinceCity(cityJson);
	    								if (!TextUtils.isEmpty(provinceCity)) {
	    									locationConfigCenter.setRegion(provinceCity);
	    								}
	    							}
	    						}
	    					}
	    				}
	    			}
	    		}
	    	} catch(Exception e) {
	    		L.w("AdsMOGO SDK", "startLocationAndGeocode is Exception", e);
	    	}
		}
		
		String thirdDomain = (String) PeonylesparkRequestDomain.getThirdDomains().get(
				new Random().nextInt(PeonylesparkRequestDomain.getThirdDomains()
								.size()));
		String deviceID = GetUserInfo.getDeviceID(activity);
		String packageName = GetUserInfo.getPackageName(activity);
		String versionName = GetUserInfo.getVersionName(activity);
		String versionCode = GetUserInfo.getVersionCode(activity) + "";
		String networkType = GetUserInfo.getNetworkType(activity);
		String mno = GetUserInfo.getOperators(activity);
		String rel = Build.VERSION.RELEASE;
		rel = URLEncoder.encode(rel);
		
		String model = Build.MODEL;
		model = URLEncoder.encode(model);
		String realScreenSize = GetUserInfo.getScreenSize(activity);
		String ra = GetUserInfo.GetxCxPxUxIxnxfxox();
		String deviceNameDeviceNameOsVersion = GetUserInfo.getMemoryInfo(activity);
		String cityName = configCenter.getCityName();
		String region = (configCenter.getRegion() == null) ? "" : configCenter.getRegion();
		String lc = (configCenter.getCarrier() == null) ? "" : configCenter.getCarrier();
		String urlTemplate = "http://cfg." + PeonylesparkRequestDomain.getSecondDomain()
				+ thirdDomain + "/Audiance.ashx?aid=%s&uid=%s&vr=%s&pn=%s&uv=%s&uc=%s&nt=%s&mn=%s&os=%s&dn=%s&si=%s%s&ra=%s&cn=%s&lc=%s&ll=%s&new=%s";
		String audianceUrl = String.format(urlTemplate, pubId, deviceID, "1.5.5",
				packageName, versionName, versionCode,
				networkType, mno, rel, model, realScreenSize, ra,
				deviceNameDeviceNameOsVersion, cityName, region, lc, mark);
		if (mark != 0) {
			HttpRequester httpRequester = new HttpRequester();
			L.d("AdsMOGO SDK", audianceUrl);
			L.d_developer("AdsMOGO SDK", "sendAudiance finish status code-->" + httpRequester.getStatusCode(audianceUrl));
		} else {
			L.d_developer("AdsMOGO SDK", "Do not send audianceUrl");
		}
	}
}
