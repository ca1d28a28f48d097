/*
 * Builds and sends tracking reports for interstitial ad events, with the event chosen by the
 * report's send count: 1 and 2 are req reports, 3 is chnc, 4 is imp and 5 is clk. report first
 * calls buildUrl to get a relative path with a query. It then picks a host suffix and signing
 * headers for that count and sends a single status-code request to the ins host. Imp reports also
 * request every third-party URL in the data, and clk reports do the same and may send an extra,
 * separately signed server-to-server notice.
 */
package com.quasano.peonylespark.host;

import android.content.Context;
import android.text.TextUtils;

import com.quasano.peonylespark.controller.HttpRequester;
import com.quasano.peonylespark.crypto.DigestUtil;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.PeonylesparkRequestDomain;
import com.quasano.peonylespark.util.PeonylesparkUtilTool;

import java.util.HashMap;
import java.util.List;

public class TrackingReporter {

	/**
	 * Appended to the relative path before hashing to make the val or mogostat header, and
	 * appended to the lowercased click string before it is hex-converted.
	 */
	private String appkey = "YOUR_APP_SECRET";
	
	/**
	 * Requests each URL in the data's ad list in turn and logs its status; an exception stops the
	 * remaining URLs and is only logged.
	 */
	private static void sendThirdImpressions(ReportData data) {
		try {
			// imp 后的透传
			List<String> impurlList = data.getAdList();
			// A null list sends nothing, and an empty list only logs a size of 0.
			if(impurlList != null) {
				L.i("AdsMOGO SDK","sendThirdImp imp start size:"+impurlList.size());
				for (int i = 0; i < impurlList.size(); i++) {
					String t_imp_url = impurlList.get(i);
					int statusCode = new HttpRequester().getStatusCode(t_imp_url);
					L.i("AdsMOGO SDK","sendThirdImp imp url:"+t_imp_url + " finish code:"+statusCode+"");
				}
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK","sendThirdImp e:"+e.getMessage());
		}
	}
	/**
	 * Same loop as the impression sender, but it runs over the event list and is called after a
	 * clk report.
	 */
	private static void sendThirdClicks(ReportData data) {
		try {
			// click 后的透传
			List<String> clickurlList = data.getEventList();
			if(clickurlList != null) {
				L.i("AdsMOGO SDK","sendThirdClick click start size:"+clickurlList.size());
				for (int i = 0; i < clickurlList.size(); i++) {
					String t_click_url = clickurlList.get(i);
					int statusCode = new HttpRequester().getStatusCode(t_click_url);
					L.i("AdsMOGO SDK","sendThirdClick click url:"+t_click_url + " finish code:"+statusCode+"");
				}
			}
			
		} catch (Exception e) {
			L.e("AdsMOGO SDK","sendThirdClick e:"+e.getMessage());
		}
	}
	

	/**
	 * Returns a relative path with a query for send counts 1 to 5, and returns null for any other
	 * count, for null data, for an empty result or if formatting throws.
	 */
	private String buildUrl(ReportData data) {
		if(data == null) {
			return null;
		}
		String reurl = null;
		try {
			// Example: count 2 with session s, version v, network 3 and adapter stats a and b
			// gives /ins/req/329/s/v/3/a,b/1?mac=…&imei=…&androidid=…; count 1 differs only in
			// that segment, which is 0.
			switch(data.getSendCount()) {
				case 1:
					// A null stats map makes joinMapValues throw, which is caught below so the
					// method returns null.
					String adaps = joinMapValues(data);
					reurl = String.format("/ins/req/%s/%s/%s/%s/%s/%s?mac=%s&imei=%s&androidid=%s%s",
											"329",
											data.getSessionId(),
											data.getAppVersion(),
											data.getNetworkType()+"",
											adaps,
											"0",
											data.getMacAddress(),
											data.getImei(),
											data.getAndroidId(),
											"");
					break;
				case 2:
					adaps = joinMapValues(data);
					reurl = String.format("/ins/req/%s/%s/%s/%s/%s/%s?mac=%s&imei=%s&androidid=%s%s",
											"329",
											data.getSessionId(),
											data.getAppVersion(),
											data.getNetworkType()+"",
											adaps,
											"1",
											data.getMacAddress(),
											data.getImei(),
											data.getAndroidId(),
											"");
					break;
				case 3:
					// Without a ration, the path uses score 0 and a fixed 32-character default
					// name.
					String score = "0";
					String adname = "00000000000000000000000000000000";
					if (data.getRation() != null) {
						score = data.getRation().score+"";
						adname = data.getRation().name;
					}
			        reurl = String.format("/ins/chnc/%s/%s/%s/%s/%s/%s?mac=%s&imei=%s&androidid=%s%s",
											"329",
											data.getSessionId(),
											data.getAppVersion(),
											adname,
											score,
											data.getNetworkType()+"",
											data.getMacAddress(),
											data.getImei(),
											data.getAndroidId(),
											"");
					break;
				case 4:
					score = "0";
					String type = "";
					adname = "00000000000000000000000000000000";
					if (data.getRation() != null) {
						score = data.getRation().score+"";
						adname = data.getRation().name;
						// A vt query parameter carrying the ration's unit is added only when the
						// ration's width is 1; otherwise the last format slot stays empty.
						if(data.getRation().width == 1) {
							type = "&vt=" + data.getRation().unit;
						}
					}
			        reurl = String.format("/ins/imp/%s/%s/%s/%s/%s/%s?mac=%s&imei=%s&androidid=%s%s",
											"329",
											data.getSessionId(),
											data.getAppVersion(),
											adname,
											score,
											data.getNetworkType()+"",
											data.getMacAddress(),
											data.getImei(),
											data.getAndroidId(),
											type);
			        break;
				case 5:
					score = "0";
					adname = "00000000000000000000000000000000";
					if (data.getRation() != null) {
						score = data.getRation().score+"";
						adname = data.getRation().name;
					}
					reurl = String.format("/ins/clk/%s/%s/%s/%s/%s/%s?mac=%s&imei=%s&androidid=%s%s",
											"329",
											data.getSessionId(),
											data.getAppVersion(),
											adname,
											score,
											data.getNetworkType()+"",
											data.getMacAddress(),
											data.getImei(),
											data.getAndroidId(),
											"");
					break;
				default:
					return null;
			}
		// This makes sure callers only get a non-empty path or null.
		if(TextUtils.isEmpty(reurl)) {
			reurl = null;
		}
		} catch (Exception e) {
			reurl = null;
			L.e("AdsMOGO SDK", "reurl format err:" + e);
		}
		return reurl;
	}
	/**
	 * Joins the non-empty stat values with commas in the HashMap's iteration order, which is not
	 * specified.
	 */
	private static String joinMapValues(ReportData data) {
		String ret = null;
		if(data == null) {
			return ret;
		}
		StringBuffer sb = new StringBuffer();
		HashMap hashmap = data.getAdapterStats();
		int index = 0;
		// index counts only appended values, so a skipped empty entry never leaves a leading or
		// doubled comma; for example, the values a, empty, b give a,b.
		for (Object key : hashmap.keySet()) {
			String ori = (String) hashmap.get(key);
			if(TextUtils.isEmpty(ori)) {
				continue;
			}
			if (index == 0) {
				sb.append(ori);
			} else {
				sb.append(","+ori);
			}
			index++;
		}
		ret = sb.toString();
		return ret;
	}
	/**
	 * Does nothing when data or the context is null, or when no path can be built; beyond that
	 * null check the context is not used.
	 */
	public final void report(ReportData data, Context ctx) {
		if (data != null && ctx != null) {
			String reurl = buildUrl(data);
			if(!TextUtils.isEmpty(reurl)) {
				int statusCode;
				// This is the default host suffix; counts 1 and 2 may replace it with the data's
				// own value, and counts 3 to 5 with a non-empty ration key.
				String thirdDomain = PeonylesparkRequestDomain.getThirdDomain();
				HashMap headers = new HashMap();
				String tag = "";
				// Only counts 1 to 5 reach this switch, because buildUrl returns null for any
				// other count; each case sets the headers, the log tag and possibly the suffix.
				switch (data.getSendCount()) {
				case 1:
					// Req reports sign with a mogostat header, while chnc, imp and clk sign with
					// val; both hold the md5 helper's output for the path followed by the app key.
					headers.put("mogostat", PeonylesparkUtilTool.md5(reurl + appkey));
					tag = " Req ";
					if (!TextUtils.isEmpty(data.getThirdDomain())) {
						thirdDomain = data.getThirdDomain();
					}
					break;
				case 2:
					headers.put("mogostat", PeonylesparkUtilTool.md5(reurl + appkey));
					tag = " Bla ";
					if (!TextUtils.isEmpty(data.getThirdDomain())) {
						thirdDomain = data.getThirdDomain();
					}
					break;
				case 3:
					headers.put("val", PeonylesparkUtilTool.md5(reurl + appkey));
					tag = " Chnc ";
					if (data.getRation() != null) {
						if (data.getRation().key != null && !data.getRation().key.equals("")) {
							thirdDomain = data.getRation().key;
						}
					}
					break;
				case 4:
					headers.put("val", PeonylesparkUtilTool.md5(reurl + appkey));
					if (data.getRation() != null) {
						if (data.getRation().key != null && !data.getRation().key.equals("")) {
							thirdDomain = data.getRation().key;
						}
					}
					// Third-party impression URLs are requested before the main imp report, on the
					// same thread.
					sendThirdImpressions(data);
					tag = " Imp ";
					break;
				case 5:
					if (data.getRation() != null) {
						if (data.getRation().key != null && !data.getRation().key.equals("")) {
							thirdDomain = data.getRation().key;
						}
					}
					tag = " Clk ";
					// The c header is built from version, session, ration name, score, network
					// type and device id, lowercased, followed by the app key, then hex-converted.
					StringBuffer buffer = new StringBuffer();
					buffer.append(data.getAppVersion());
					buffer.append(data.getSessionId());
					buffer.append(data.getRation() != null ? data.getRation().name : "00000000000000000000000000000000");
					buffer.append(data.getRation() != null ? data.getRation().score + "" : "0");
					buffer.append(data.getNetworkType());
					buffer.append(data.getDeviceId());
					String temp = buffer.toString().toLowerCase() + appkey;
					headers.put("c", PeonylesparkUtilTool.convertToHex(temp));
					headers.put("val", PeonylesparkUtilTool.md5(reurl + appkey));
					
					// server-to-server click notification, only when all extra info is present
					try {
						// The server-to-server notice goes out only when all three extra info
						// values are non-null; if it fails, the error is logged and the main clk
						// report still goes out.
						if(data.getExtraInfoB() != null && data.getExtraInfoC() != null && data.getExtraInfoA() != null) {
							String s2sClickUrl = String.format("http://api2.%s%s/clk/%s/%s/%s/%s",
													PeonylesparkRequestDomain.getSecondDomain(),
													PeonylesparkRequestDomain.getThirdDomain(),
													Integer.valueOf(329),
													data.getSessionId(),
													data.getExtraInfoB(),
													data.getExtraInfoA());
							L.v("AdsMOGO SDK", "s2s click url:"+s2sClickUrl);
							HashMap headers1 = new HashMap();
							headers1.put("AuthKey", "YOUR_AUTH_KEY");
							// The signature hashes 329, session, extra info A, B and C, and the
							// MAC address in that order, so changing the order changes the
							// signature.
							headers1.put("Signature", DigestUtil.md5("329"
										+ data.getSessionId()
										+ data.getExtraInfoA()
										+ data.getExtraInfoB()
										+ data.getExtraInfoC()
										+ data.getMacAddress()));
							statusCode = new HttpRequester().getStatusCodeWithHeaders(s2sClickUrl, headers1);
							L.v("AdsMOGO SDK", "s2s send StatusCode:"+statusCode);
						}
					} catch (Exception e) {
						L.e("AdsMOGO SDK","sendS2sClick e:"+e.getMessage());
					}
					// Third-party click URLs are requested after the server-to-server notice and
					// before the main clk report.
					sendThirdClicks(data);
					break;
				}
				
				String fullUrl = "http://ins." + PeonylesparkRequestDomain.getSecondDomain() + thirdDomain + reurl;
				statusCode = new HttpRequester().getStatusCodeWithHeaders(fullUrl, headers);
				L.i("AdsMOGO SDK", "Full"+ tag +"url:" + reurl);
				L.i("AdsMOGO SDK", "Full"+ tag +"StatusCode:" + statusCode);
				}
		}
	}
}
