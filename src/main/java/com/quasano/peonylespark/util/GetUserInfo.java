package com.quasano.peonylespark.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.net.URLEncoder;

/**
 * Device and app facts the ad SDK puts into its requests. Every method answers a plain value
 * (never null) when the device does not tell.
 */
public final class GetUserInfo {
    private static final String NO_DEVICE_ID = "000000000000000";

    private GetUserInfo() {
    }

    public static boolean isPermission(Context context, String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The IMEI when it may be read, else the Android id, else fifteen zeros. */
    public static String getDeviceID(Context context) {
        String id = getImei(context);
        if (TextUtils.isEmpty(id)) {
            id = getAndroidId(context);
        }
        return TextUtils.isEmpty(id) ? NO_DEVICE_ID : id;
    }

    public static String getImei(Context context) {
        try {
            if (isPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
                String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                return imei == null ? "" : imei;
            }
        } catch (Exception e) {
            L.d("AdsMOGO SDK", "getImei: " + e);
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The Wi-Fi MAC address as "aa:bb:cc:dd:ee:ff", or all zeros when it can't be read. */
    public static String getIDByMAC(Context context) {
        try {
            if (isPermission(context, android.Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                String mac = wifi.getConnectionInfo().getMacAddress();
                if (!TextUtils.isEmpty(mac)) {
                    return mac.toLowerCase();
                }
            }
        } catch (Exception e) {
            L.d("AdsMOGO SDK", "getIDByMAC: " + e);
        }
        return "00:00:00:00:00:00";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : URLEncoder.encode(info.versionName);
    }

    /** "wifi", "mobile" or "none". */
    public static String getNetworkType(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
            }
        } catch (Exception e) {
            L.d("AdsMOGO SDK", "getNetworkType: " + e);
        }
        return "none";
    }

    /** The mobile operator's MCC and MNC, or "" without a SIM. */
    public static String getOperators(Context context) {
        try {
            String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
            return operator == null ? "" : operator;
        } catch (Exception e) {
            return "";
        }
    }

    /** "width*height" in pixels. */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /** 0 in portrait, 1 in landscape. */
    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    /** The CPU's name and instruction set, URL-encoded. */
    public static String GetxCxPxUxIxnxfxox() {
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        return URLEncoder.encode(Build.HARDWARE + " " + abi);
    }

    /** Total memory in megabytes. */
    public static String getMemoryInfo(Context context) {
        try {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
            return String.valueOf(info.totalMem / (1024 * 1024));
        } catch (Exception e) {
            return "0";
        }
    }

    /** The external storage directory, or "" when none is mounted. */
    public static String getSDcardPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return "";
    }
}
