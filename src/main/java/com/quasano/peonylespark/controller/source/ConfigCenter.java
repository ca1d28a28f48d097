package com.quasano.peonylespark.controller.source;

import android.view.ViewGroup;

import com.quasano.peonylespark.data2.ControllerStack;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ConfigCenter {
	public static Hashtable adCache = new Hashtable();
	public static Hashtable adCacheBackup = new Hashtable();
	private int width;
	private int height;

	public int getAdType() {
		return adType;
	}

	private int adType;

	public boolean isExpressModel() {
		return expressModel;
	}

	private boolean expressModel;

	public void setRefreshInterval(int refreshInterval) {
		this.refreshInterval = refreshInterval;
	}

	private int refreshInterval = 1;
	private ViewGroup splashView;
	private ViewGroup bannerView;
	private boolean ready = false;
	private boolean enabled = false;
	private List configList = new ArrayList();

	public ControllerStack config = new ControllerStack();

	public void setAdFormat(int adFormat) {
		this.adFormat = adFormat;
	}

	public void setCrashReport(boolean crashReport) {
		this.crashReport = crashReport;
	}

	private int adFormat;
	private String carrier;
	private String region;
	private String pageKey;
	private boolean crashReport;
	private String cityName;
	private boolean stopped = false;
	private int count;

	public void setCount(int count) {
		this.count = count;
	}


	public void setExpressModel(boolean expressModel) {
		this.expressModel = expressModel;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getRegion() {
		return region;
	}

	public void setPageKey(String pageKey) {
		if (pageKey != null) {
			this.pageKey = pageKey.toLowerCase().trim();
		} else {
			this.pageKey = pageKey;
		}
	}

	public String getPageKey() {
		return pageKey;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public void setSplashView(ViewGroup viewGroup) {
		this.splashView = viewGroup;
	}

	public ViewGroup getSplashView() {
		return splashView;
	}

	public void setBannerView(ViewGroup viewGroup) {
		this.bannerView = viewGroup;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setConfigList(List configList) {
		this.configList = configList;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public boolean isCrashReport() {
		return crashReport;
	}

	public int getCount() {
		return count;
	}

	/** Banner size: 0 normal, 1 medium (468 dp wide), 2 large (728 dp wide). */
	private int screenMode;
	/** False when a defined ad (type 16) stays put instead of rotating. */
	private boolean rotatable = true;

	public int getScreenMode() {
		return screenMode;
	}

	public void setScreenMode(int screenMode) {
		this.screenMode = screenMode;
	}

	public boolean isRotatable() {
		return rotatable;
	}

	public void setRotatable(boolean rotatable) {
		this.rotatable = rotatable;
	}

	/** The SDK's internal version number, sent with its reports. */
	public int getSdkId() {
		return 329;
	}

}
