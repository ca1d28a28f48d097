/*
 * Gathers what an app-update check needs: a device identifier, the network type, a randomly chosen
 * update URL, the last check time in shared preferences, and a JSON parser that builds an
 * UpdateInfo. checkUpdate and manualCheckUpdate record in manualCheck whether the check was
 * user-initiated, then run UpdateCheckTask on a new thread with this object. fetchUrlContent
 * performs a blocking HTTP GET and returns the raw body or null.
 */
package com.quasano.peonylespark.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import com.quasano.peonylespark.controller.update.UpdateListener;
import com.quasano.peonylespark.data.UpdateInfo;

/**
 * Peonylespark App版本更新提示
 */
public class PeonylesparkAppUpdateRemind {

	Activity activity;

	Handler updateHandler = new UpdateMessageHandler(this);
	String preferencesName;
	UpdateListener updateListener;
	String updateUrl;
	/**
	 * Written just before each UpdateCheckTask thread starts; Thread.start makes the new value
	 * visible to that thread.
	 */
	boolean manualCheck;

	public PeonylesparkAppUpdateRemind(Activity act, String preferencesName) {
		this.activity = act;
		this.preferencesName = preferencesName;
	}

	public PeonylesparkAppUpdateRemind(Activity act, String preferencesName, UpdateListener updateListener) {
		this(act, preferencesName);
		this.updateListener = updateListener;
	}

	/**
	 * 设置更新提示监听器
	 */
	public void setUpdateListener(UpdateListener updateListener) {
		this.updateListener = updateListener;
	}

	/**
	 * 由IMEI和WIFI的Mac地址组成设备标识
	 */
	static String buildDeviceId(Context context) {
		// The IMEI part is padded with zeros to at least 15 characters and followed by the MAC
		// address without colons, or by twelve zeros when none is available. A null IMEI is
		// appended as the text null, which the final replace turns into 0000, so null plus eleven
		// pad zeros becomes fifteen zeros. Without the permission the result starts with fifteen
		// zeros. If anything throws, whatever was built so far is returned.
		TelephonyManager df = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// 获取手机的Imel，作为设备标示
		StringBuffer deviceId = new StringBuffer();
		try {
			if (GetUserInfo.isPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
				deviceId.append(df.getDeviceId());
			}
			while (deviceId.length() < 15) {
				deviceId.append("0");
			}
			// 追加Mac地址
			String deviceInforId = GetUserInfo.getIDByMAC(context);
			deviceId.append(TextUtils.isEmpty(deviceInforId) ? "000000000000" : deviceInforId.replace(":", ""));
		} catch (Exception e) {
			e.printStackTrace();
			L.w("AdsMOGO SDK", "Failed to take mac as IMEI");
		}
		return deviceId.toString().replace("null", "0000");
	}

	/**
	 * 网络类型：移动网络"1"，WIFI"2"，其它"0"
	 */
	String getNetworkType(Context context) {
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// No active network, and any type other than mobile or WIFI, falls through to "0".
		if (activeNetworkInfo != null) {
			int type = activeNetworkInfo.getType();
			if (type == ConnectivityManager.TYPE_MOBILE) {
				return "1";
			}
			if (type == ConnectivityManager.TYPE_WIFI) {
				return "2";
			}
		}
		return "0";
	}

	/**
	 * 根据url获取更新APP信息
	 */
	static String fetchUrlContent(String url) {
		org.apache.http.client.HttpClient httpClient = new DefaultHttpClient();
		String jsonString = null;
		try {
			L.i("AdsMOGO SDK", "update get url:" + url);
			HttpGet getMethod = new HttpGet(PeonylesparkRequestDomain.resolve(url));
			HttpResponse response = httpClient.execute(getMethod);
			L.d("AdsMOGO SDK", response.getStatusLine().toString());
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				// Only a 200 response whose body, with newlines removed, is not the ["empty"]
				// marker is returned; other statuses have their entity consumed and give null.
				if (response.getStatusLine().getStatusCode() == 200) {
					L.v("AdsMOGO SDK", "updata StatusCode 200");
					String returnStr = EntityUtils.toString(entity);
					L.i("AdsMOGO SDK", "update Json:" + returnStr);
					if (returnStr.replace("\n", "").equals("[\"empty\"]")) {
						L.e("AdsMOGO SDK", "updata return null");
					} else {
						jsonString = returnStr;
					}
				} else {
					jsonString = null;
					entity.consumeContent();
					L.e("AdsMOGO SDK", "updata StatusCode not 200");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			L.e("AdsMOGO SDK", "httpGet Exception msg is " + e.getMessage());
		} finally {
			// The connection manager is shut down on every path, so each call uses a fresh client.
			httpClient.getConnectionManager().shutdown();
		}
		return jsonString;
	}

	/**
	 * 解析JSON-Object
	 */
	final UpdateInfo parseUpdateInfo(String jsonString) {
		UpdateInfo info = null;
		if (jsonString == null) {
			L.e("AdsMOGO SDK", "PeonylesparkAppUpdateRemind jsonString is null");
		} else {
			try {
				JSONObject jsonO = new JSONObject(jsonString);
				L.v("AdsMOGO SDK", "parseUpdateJsonString");
				UpdateInfo parsed = new UpdateInfo();
				// Any missing or mistyped key among pk, vnu, des, url, vna and dt throws and makes
				// the whole result null.
				parsed.packageName = jsonO.getString("pk");
				parsed.versionCode = jsonO.getInt("vnu");
				parsed.description = jsonO.getString("des");
				parsed.downloadUrl = jsonO.getString("url");
				parsed.versionName = jsonO.getString("vna");
				parsed.date = jsonO.getString("dt");
				try {
					// The ut key is optional; without it updateType keeps its default.
					parsed.updateType = jsonO.getInt("ut");
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "update err>" + e);
				}
				try {
					// The app name comes from the installed package label; if that lookup fails,
					// the rest of the info is still returned.
					PackageManager pm = activity.getPackageManager();
					PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 0);
					parsed.appName = pi.applicationInfo.loadLabel(pm).toString();
				} catch (PackageManager.NameNotFoundException e) {
					L.e("AdsMOGO SDK", "update err>" + e);
				}
				info = parsed;
			} catch (Exception ex) {
				L.e("AdsMOGO SDK", "Caught JSONException in parseUpdateJsonString()", ex);
			}
		}
		return info;
	}

	/**
	 * 随机选择一个三级域名组成更新地址
	 */
	String getUpdateUrl() {
		// nextDouble lies in [0, 1), so the index lies in [0, size); with three domains a draw of
		// 0.72 gives (int) 2.16 = 2.
		int index = (int) (new Random().nextDouble() * PeonylesparkRequestDomain.getThirdDomains().size());
		return "https://cfg." + PeonylesparkRequestDomain.getSecondDomain()
				+ (String) PeonylesparkRequestDomain.getThirdDomains().get(index) + PeonylesparkRequestDomain.urlUpdate;
	}

	long getLastUpdateTime() {
		// Returns 0 when there is no activity, no preference name or no stored time, which reads
		// as never checked.
		return activity != null && preferencesName != null
				? activity.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).getLong("mogo_update_time", 0L) : 0L;
	}

	void saveUpdateTime() {
		if (activity != null && preferencesName != null) {
			SharedPreferences.Editor editor = activity.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit();
			editor.putLong("mogo_update_time", System.currentTimeMillis());
			// commit writes synchronously, so the time is stored before this method returns.
			editor.commit();
		}
	}

	/**
	 * 检查更新
	 */
	public void checkUpdate() {
		manualCheck = false;
		UpdateCheckTask uct = new UpdateCheckTask(this);
		new Thread(uct).start();

	}

	public void manualCheckUpdate() {
		manualCheck = true;
		UpdateCheckTask uct = new UpdateCheckTask(this);
		new Thread(uct).start();
	}

}
