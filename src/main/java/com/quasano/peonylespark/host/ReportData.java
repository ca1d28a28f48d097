/*
 * Carries one request report. The context constructor reads the device identifiers;
 * InterstitialCore then sets the session, app version, network type and send count and collects
 * adapter entries during a rotation cycle. It sends a copy through ReportTask and starts a fresh
 * instance.
 */
package com.quasano.peonylespark.host;

import android.content.Context;

import com.quasano.peonylespark.data.SortableItem;
import com.quasano.peonylespark.util.GetUserInfo;

import java.util.LinkedHashMap;
import java.util.List;

public class ReportData {
    /**
     * InterstitialCore sets 1 for a successful cycle and 2 for a failed one.
     */
    private int sendCount;
    /**
     * Used as a set: the same "name_score" string is both key and value, so an adapter recorded
     * twice in a cycle appears once.
     */
    private LinkedHashMap adapterStats;
    private List adList;
    private List eventList;
    private String sessionId;
    private String appVersion;
    private String deviceId;
    private String thirdDomain;
    private int sdkVersion;
    private String extraInfoA;
    private String extraInfoB;
    private String extraInfoC;
    private SortableItem ration;
    private int networkType;
    private String imei;
    private String androidId;
    private String macAddress;

    public String getThirdDomain() {
        return thirdDomain;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setRation(SortableItem ration) {
        this.ration = ration;
    }

    public void setThirdDomain(String thirdDomain) {
        this.thirdDomain = thirdDomain;
    }

    public void setAdapterStats(LinkedHashMap adapterStats) {
        this.adapterStats = adapterStats;
    }

    /**
     * Leaves every field unset, adapterStats included; copy() fills in the values.
     */
    public ReportData() {
    }

    /**
     * The MAC value has its colons removed, so "aa:bb:cc" becomes "aabbcc"; getIDByMAC must not
     * return null, or replace throws.
     */
    public ReportData(Context context) {
        deviceId = GetUserInfo.getDeviceID(context);
        macAddress = GetUserInfo.getIDByMAC(context).replace(":", "");
        imei = GetUserInfo.getImei(context);
        androidId = GetUserInfo.getAndroidId(context);
        sdkVersion = 329;
        // Each instance built this way starts a cycle with an empty map.
        adapterStats = new LinkedHashMap();
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public Object clone() {
        return (ReportData) copy();
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getSendCount() {
        return sendCount;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public LinkedHashMap getAdapterStats() {
        return adapterStats;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getImei() {
        return imei;
    }

    public String getAndroidId() {
        return androidId;
    }

    public SortableItem getRation() {
        return ration;
    }

    public List getAdList() {
        return adList;
    }

    public List getEventList() {
        return eventList;
    }

    public String getExtraInfoA() {
        return extraInfoA;
    }

    public String getExtraInfoB() {
        return extraInfoB;
    }

    public String getExtraInfoC() {
        return extraInfoC;
    }

    public ReportData copy() {
        // The copy refers to the same adapterStats map and ration as the source rather than
        // duplicates of them.
        ReportData copy = new ReportData();
        copy.setNetworkType(networkType);
        copy.setAdapterStats(adapterStats);
        copy.setSessionId(sessionId);
        copy.setAppVersion(appVersion);
        copy.setDeviceId(deviceId);
        copy.setSdkVersion(sdkVersion);
        copy.setSendCount(sendCount);
        copy.setMacAddress(macAddress);
        copy.setImei(imei);
        copy.setAndroidId(androidId);
        copy.setThirdDomain(thirdDomain);
        copy.setRation(getRation());
        return copy;
    }
}
