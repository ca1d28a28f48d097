/*
 * Loads an ad configuration bundled with the app. It opens the asset named after the page key plus
 * ".config", reads it as text, picks one JSON section by ad type and city name, and turns that
 * section into a ConfigPayload through AdapterFactory. When parsing yields a payload, it is cached
 * in the shared ConfigCenter.adCache and applied to the config center's config; the raw section is
 * then written out with AdapterFactory.saveConfig. A missing host, activity, config center or
 * asset, or a parse failure, ends the load without changing the config, and this source never
 * calls next.
 */
package com.quasano.peonylespark.controller.source;

import android.app.Activity;
import android.text.TextUtils;

import com.quasano.peonylespark.adapter2.AdapterFactory;
import com.quasano.peonylespark.host.AdHost;
import com.quasano.peonylespark.util.L;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class OfflineConfigSource extends ConfigRefresher {

	public OfflineConfigSource(AdHost configInterface) {
		super(configInterface);
	}

	/**
	 * Reads the whole stream line by line and appends a newline after each line, so "a\nb" comes
	 * back as "a\nb\n". Closing the stream is attempted in every case. A read or close failure
	 * returns null instead of partial text, because the return in finally replaces the successful
	 * result.
	 */
	private static String readStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8192);
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				 sb.append(line + "\n");
			}
		} catch (IOException e) {
			L.e("AdsMOGO SDK", "Caught IOException in convertStreamToString()", e);
			return null;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				L.e("AdsMOGO SDK", "Caught IOException in convertStreamToString()",
						e);
				return null;
			}
		}
		return sb.toString();
	}

	@Override
	public void loadConfig() {
		try {
			L.v("AdsMOGO SDK", "read Offline File");
			if (configInterface == null) {
				L.i("AdsMOGO SDK",
						"PeonylesparkConfigSourceOfflineFile refreshConfig adsMogoConfigInterface is null");
				return;
			}
			WeakReference weakReference = configInterface.getActivityReference();
			if (weakReference == null) {
				L.e("AdsMOGO SDK", "weakReference is null");
				return;
			}
			// The activity is held weakly, so once it has been collected the load ends here
			// without reading the asset.
			Activity activity = (Activity) weakReference.get();
			if (activity == null) {
				L.e("AdsMOGO SDK", "activity is null");
				return;
			}
			ConfigCenter configCenter = configInterface.getPeonylesparkConfigCenter();
			if (configCenter == null) {
				L.e("AdsMOGO SDK", "configCenter is null");
				return;
			}

			// These two values and the city name form the cache key. The page key also names the
			// asset, so page key "home" reads "home.config".
			String pageKey = configCenter.getPageKey();
			int adType = configCenter.getAdType();

			// A missing asset throws IOException, which the outer catch turns into a log line and
			// no change to the config.
			InputStream is = activity.getAssets().open(pageKey + ".config");
			final String s = readStreamToString(is);

			if (configInterface == null) {
				L.i("AdsMOGO SDK",
						"PeonylesparkConfigSourceOfflineFile parseOfflineConfigurationString adsMogoConfigInterface is null");
				return;
			}
			// The host, activity and config center are fetched again after the read, and activity1
			// is the one handed to saveConfig.
			WeakReference weakReference1 = configInterface.getActivityReference();
			if (weakReference1 == null) {
				L.e("AdsMOGO SDK", "weakReference is null");
				return;
			}
			Activity activity1 = (Activity) weakReference1.get();
			if (activity1 == null) {
				L.e("AdsMOGO SDK", "activity is null");
				return;
			}
			ConfigCenter configCenter1 = configInterface.getPeonylesparkConfigCenter();
			if (configCenter1 == null) {
				L.e("AdsMOGO SDK", "configCenter is null");
				return;
			}
			try {
				JSONObject jsonObj = new JSONObject(s);

				JSONObject ad_net_arr = null;

				// A null city name makes equalsIgnoreCase throw NullPointerException, which is
				// caught below. Any value other than "cn", compared ignoring case, selects an _en
				// section, so type 128 with "CN" reads fullscreen_cn.
				String addionalParam = configCenter1.getCityName();

				// 128 selects the fullscreen section, anything else the banner section
				if (adType == 128) {
					if (addionalParam.equalsIgnoreCase("cn")) {
						ad_net_arr = jsonObj.getJSONObject("fullscreen_cn");
					} else {
						ad_net_arr = jsonObj.getJSONObject("fullscreen_en");
					}
				} else {
					if (addionalParam.equalsIgnoreCase("cn")) {
						ad_net_arr = jsonObj.getJSONObject("banner_cn");
					} else {
						ad_net_arr = jsonObj.getJSONObject("banner_en");
					}
				}
				if (TextUtils.isEmpty(ad_net_arr.toString())) {
					return;
				}
				// The cache key is a plain concatenation: page "home", type 128 and city "cn" give
				// "home128cn", the same key RamConfigSource and RomConfigSource use.
				ConfigPayload bundle = AdapterFactory.parseConfig(ad_net_arr.toString(), addionalParam);
				if (bundle != null) {
					ConfigCenter.adCache.put(pageKey + adType
							+ addionalParam, bundle);
					configCenter1.config.replaceWith(bundle);
				}

				// The raw section is saved even when parseConfig returned null.
				AdapterFactory.saveConfig(activity1, pageKey, (adType + ""), addionalParam, ad_net_arr.toString());

			} catch (JSONException e) {
				L.e("AdsMOGO SDK",
						"Unable to parse response from JSON. This may or may not be fatal.", e);
			} catch (NullPointerException e) {
				L.e("AdsMOGO SDK",
						"Unable to parse response from JSON. This may or may not be fatal.", e);
			}
		} catch (IOException e) {
			L.v("AdsMOGO SDK", "No Offline File");
		}
	}
}
