/*
 * Holds one ad's tracking data: its ids and type, device identifiers, and lists of third-party
 * impression and click URLs. It also holds extra values, whose non-empty entries the tracker joins
 * into the impression report. The Context constructor fills the device fields and the fixed SDK
 * version and id. copy builds a new object with the same values except macId, which it does not
 * carry over. The copy shares the extras map and URL lists with the source object.
 */
package com.quasano.peonylespark.controller.tracking;

import android.content.Context;
import android.os.Build;

import com.quasano.peonylespark.util.GetUserInfo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AdInfo {
	private int adType;
	private String adId;
	private String adKey;
	private String deviceId;
	private String macId;
	private String sdkVersion;
	private String deviceModel;
	private int sdkId;
	private int versionCode;
	private String adTypeName;
	/**
	 * LinkedHashMap keeps insertion order, so the comma-joined list built from these values
	 * follows the order in which they were added.
	 */
	private LinkedHashMap extras;
	private String impId;
	private String impHost;
	private String clickTrackId;
	
	/**
	 * Requested one by one only when an impression report goes out with retry count 0.
	 */
	private List impUrls;
	private List clickUrls;
	
	private String clickHash;
	private String trackCode;
	private String signKey;
	/**
	 * Sent in the impression URL; at zero the report also fires the third-party impression URLs.
	 */
	private int retryCount;
	
	private String requestId;

	public int getAdType() {
		return adType;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getAdKey() {
		return adKey;
	}

	public void setAdKey(String adKey) {
		this.adKey = adKey;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public void setSdkId(int sdkId) {
		this.sdkId = sdkId;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setAdTypeName(String adTypeName) {
		this.adTypeName = adTypeName;
	}

	/**
	 * Returns the map under its HashMap type; iterating its keys still follows the LinkedHashMap's
	 * insertion order.
	 */
	public HashMap getExtras() {
		return extras;
	}

	public void setExtras(LinkedHashMap extras) {
		this.extras = extras;
	}

	public String getImpId() {
		return impId;
	}

	public void setImpId(String impId) {
		this.impId = impId;
	}

	public String getClickTrackId() {
		return clickTrackId;
	}

	public void setClickTrackId(String clickTrackId) {
		this.clickTrackId = clickTrackId;
	}

	public String getMacId() {
		return macId;
	}

	public List getImpUrls() {
		return impUrls;
	}

	public void setImpUrls(List impUrls) {
		this.impUrls = impUrls;
	}

	public List getClickUrls() {
		return clickUrls;
	}

	public void setClickUrls(List clickUrls) {
		this.clickUrls = clickUrls;
	}

	public String getClickHash() {
		return clickHash;
	}

	public void setClickHash(String clickHash) {
		this.clickHash = clickHash;
	}

	public String getTrackCode() {
		return trackCode;
	}

	public void setTrackCode(String trackCode) {
		this.trackCode = trackCode;
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public String getImpHost() {
		return impHost;
	}

	public void setImpHost(String impHost) {
		this.impHost = impHost;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}
	
	/**
	 * Leaves extras null, and the impression report reads that map without a null check. Objects
	 * built this way need setExtras before they reach it.
	 */
	public AdInfo() {
	}
	
	public AdInfo(Context context) {
		extras = new LinkedHashMap();
		retryCount = 0;
		deviceId = GetUserInfo.getDeviceID(context);
		macId = GetUserInfo.getIDByMAC(context);
		// The model name is stored already URL-encoded.
		deviceModel = URLEncoder.encode(Build.MODEL);
		versionCode = GetUserInfo.getVersionCode(context);
		sdkVersion = "1.5.5";
		sdkId = 329;
	}
	
	public AdInfo copy() {
		AdInfo adInfo = new AdInfo();
		adInfo.setAdType(adType);
		adInfo.setAdId(adId);
		adInfo.setRetryCount(retryCount);
		adInfo.setAdKey(adKey);
		adInfo.setDeviceModel(deviceModel);
		adInfo.setAdTypeName(adTypeName);
		adInfo.setExtras(extras);
		adInfo.setDeviceId(deviceId);
		adInfo.setVersionCode(versionCode);
		adInfo.setSdkId(sdkId);
		adInfo.setSdkVersion(sdkVersion);
		adInfo.setImpId(impId);
		adInfo.setRequestId(requestId);
		adInfo.setClickTrackId(clickTrackId);
		adInfo.setImpHost(impHost);
		adInfo.setImpUrls(impUrls);
		adInfo.setClickUrls(clickUrls);
		adInfo.setTrackCode(trackCode);
		adInfo.setClickHash(clickHash);
		adInfo.setSignKey(signKey);
		return adInfo;
	}
	
	/**
	 * Returns copy() without calling super.clone, so no Cloneable is needed. The result shares the
	 * map and lists and lacks macId.
	 */
	@Override
	public Object clone() {
		return copy();
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
}
