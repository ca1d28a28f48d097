/*
 * Sends impression and click reports for an ad over HTTP, each signed with a header computed by
 * convertToHex over the reported values plus a fixed suffix. countImpression reports the AdInfo's
 * joined extras to a stats URL and, on the first attempt, requests each third-party impression
 * URL. countClick reports a click built from the host's config and the SortableItem, then fires
 * third-party clicks and, when tracking ids are present, a server-to-server click. Each request
 * uses a new HttpRequester and only its status code is logged.
 */
package com.quasano.peonylespark.controller.tracking;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.quasano.peonylespark.controller.HttpRequester;
import com.quasano.peonylespark.controller.source.ConfigCenter;
import com.quasano.peonylespark.crypto.DigestUtil;
import com.quasano.peonylespark.host.AdHost;
import com.quasano.peonylespark.data.SortableItem;
import com.quasano.peonylespark.util.GetUserInfo;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.PeonylesparkRequestDomain;
import com.quasano.peonylespark.util.PeonylesparkUtilTool;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

public final class ImpClickTracker {

	public final void countImpression(AdInfo adInfo, Context context) {
		L.i("AdsMOGO SDK", "countRIB start");
		String disPlayer = null;
		if (adInfo != null) {
			StringBuffer sb = new StringBuffer();
			int i = 0;
			HashMap hashMap = adInfo.getExtras();
			
			// Example: extras {a:"x", b:"", c:"y"} yields "x,y". Empty values are skipped and i
			// counts only appended ones, so no leading comma appears.
			Set<String> hashMapKeySet = hashMap.keySet();
			for(Object tag: hashMapKeySet){
				
				String nid = (String) hashMap.get(tag);

				if (!TextUtils.isEmpty(nid)) {
					if (i == 0) {
						sb.append(nid);
					} else {
						sb.append("," + nid);
					}
					i += 1;
				}
			}

			disPlayer = sb.toString();
		}

		// Also covers a null AdInfo, since disPlayer then stays null.
		if (TextUtils.isEmpty(disPlayer)) {
			L.w("AdsMOGO SDK", "countRIB nidAndTypes is null");
			return;
		}
		
		String firstDomain = PeonylesparkRequestDomain.getSecondDomain();
		// A random entry of the third-domain list is drawn; it is used only when the ad has no
		// impression host of its own.
		String secondDomain = (String) PeonylesparkRequestDomain.getThirdDomains().get(new Random().nextInt(PeonylesparkRequestDomain.getThirdDomains().size()));
		String pn = null;
		if (adInfo.getImpHost() != null) {
			pn = adInfo.getImpHost();
		} else {
			pn = secondDomain;
		}
		// urlStat is filled in order with ad id, ad key, ad type, the joined list with "|" turned
		// into "_", retry count and device id. The whole URL is then lowercased.
		String url = String.format("http://imp." + firstDomain + pn + PeonylesparkRequestDomain.urlStat, 
				adInfo.getAdId(), adInfo.getAdKey(), adInfo.getAdType(), disPlayer.replace("|", "_"),
				adInfo.getRetryCount(), adInfo.getDeviceId()).toLowerCase();
		
		L.i("AdsMOGO SDK", "RIBUrl" + url);
		
		// The signed string uses the same values except the retry count, prefixed with 329, the
		// sdkId AdInfo sets. It is lowercased like the URL before the suffix is added.
		String str = "329"+adInfo.getAdId()+adInfo.getAdKey()+adInfo.getAdType()+disPlayer.replace("|", "_")+adInfo.getDeviceId();
		
		String md5 = PeonylesparkUtilTool.convertToHex(str.toLowerCase()+"YOUR_STAT_SALT");
		
		HashMap<String, String> reqHeaders = new HashMap<String, String>();
		reqHeaders.put("mogostat", md5);
		L.i("AdsMOGO SDK", "countRIB finish code-->" + new HttpRequester().getStatusCodeWithHeaders(url, reqHeaders));
		
		// Only the first attempt fires third-party impressions, so a resent report does not repeat
		// them.
		if (adInfo.getRetryCount() == 0) {
			sendThirdImpressions(adInfo);
		}
	}
	
	private static void sendThirdImpressions(AdInfo adInfo) {
		if (adInfo == null) {
			return;
		}
		// An exception on any URL stops the rest of the list and is only logged.
		try {
			List urlList = adInfo.getImpUrls();
			if (urlList != null) {
				L.i("AdsMOGO SDK", "sendThirdImp imp start size:" + urlList.size());
				for (int i = 0;i < urlList.size(); i++) {
					String url = (String) urlList.get(i);
					L.i("AdsMOGO SDK", "sendThirdImp imp url:" + url + " finish code:" + new HttpRequester().getStatusCode(url));
				}
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "sendThirdImp e:" +e.getMessage());
		}
	}
	
	public final void countClick(AdHost configInterface,
			SortableItem sortableItem, AdInfo adInfo) {
		L.i("AdsMOGO SDK", "countClick start");
		
		if (configInterface == null) {
			return;
		}
		
		WeakReference weakReference = configInterface.getActivityReference();
		if (weakReference == null) {
			return;
		}
		
		Activity activity = (Activity) weakReference.get();
		if (activity == null) {
			return;
		}
		
		ConfigCenter configCenter = configInterface.getPeonylesparkConfigCenter();
		if (configCenter == null) {
			return;
		}

		Context context = (Context) configInterface.getActivityReference().get();
		if (context == null) {
			L.e("AdsMOGO SDK", "countClick context is null,can not count click");
			return;
		}

		String firstDomain1 = PeonylesparkRequestDomain.getSecondDomain();
		String secondDomain1 = (String) PeonylesparkRequestDomain.getThirdDomains().get(new Random().nextInt(
				PeonylesparkRequestDomain.getThirdDomains().size()));
		String domain = null;
		// A non-empty item key names the click host; otherwise a random third domain is used.
		if (sortableItem.key != null && !sortableItem.key.equals("")) {
			domain = sortableItem.key;
		} else {
			domain = secondDomain1;
		}
		String clickUrl = "http://imp." + firstDomain1 + domain + PeonylesparkRequestDomain.urlClick;

		String adsmoalyout_key = configCenter.getPageKey();
		String name = sortableItem.name;
		int score = sortableItem.score;
		String deviceID = GetUserInfo.getDeviceID(context);
		// Maps the layout's ad type to the type code expected by the click endpoint
		int adTypeClick = 1;
		int adType = configCenter.getAdType();
		switch (adType) {
		case 2:
			adTypeClick = 1;
			break;
		case 8:
			adTypeClick = 11;
			break;
		case 16:
			adTypeClick = 10;
			break;
		case 128:
			adTypeClick = 6;
			break;
		default:
			break;
		}
		String packId = "0";
		String TagId = "0";
		String download = "?";
		// The current config must be loaded and have display settings, since its caption is read
		// here with no null check.
		String ca = configCenter.config.getCurrent(false).getConfigBundle().caption;

		// Only a locked item sends its description as the download field; an empty value falls
		// back to "?".
		if (sortableItem.locked)
			download = sortableItem.description;
		if (TextUtils.isEmpty(download))
			download = "?";
		if (!TextUtils.isEmpty(sortableItem.tag))
			TagId = sortableItem.tag;
		// urlClick is filled in order with page key, caption, item name, score, mapped type, pack
		// id "0", tag id, download and device id.
		String parmUrl = String.format(clickUrl, adsmoalyout_key, ca, name, score,
				adTypeClick, packId, TagId, download, deviceID);
		L.i("AdsMOGO SDK", "clickUrl:" + parmUrl);
		// The click signature covers caption, page key, name, score, mapped type and device id,
		// and is sent in header "c".
		String str = ca + adsmoalyout_key + name + score + adTypeClick + deviceID;
		String md5 = PeonylesparkUtilTool.convertToHex(str.toLowerCase()+"YOUR_STAT_SALT");
		
		HashMap<String, String> reqHeaders = new HashMap<String, String>();
		reqHeaders.put("c", md5);
		L.i("AdsMOGO SDK", "countClick finish code-->" + new HttpRequester().getStatusCodeWithHeaders(parmUrl, reqHeaders));
		
		sendThirdClicks(adInfo);
		
		// Server-to-server click report, sent only when the ad carries its tracking ids
		if (adInfo != null) {
			try {
				if (adInfo.getRequestId() != null && adInfo.getImpId() != null
						&& adInfo.getClickTrackId() != null) {
					String s2sClickUrl = String.format("http://api2.%s%s/clk/%s/%s/%s/%s", 
							PeonylesparkRequestDomain.getSecondDomain(), 
							PeonylesparkRequestDomain.getThirdDomain(),
							329,
							adInfo.getAdId(),
							adInfo.getRequestId(),
							adInfo.getClickTrackId());
					
					L.v("AdsMOGO SDK", "s2s click url:" + s2sClickUrl);
					HashMap<String, String> headers = new HashMap<String, String>();
					headers.put("AuthKey", "mogo_sdk");
					// Signs 329, ad id, click-track id, request id, impression id and MAC id with
					// DigestUtil.md5.
					headers.put("Signature", DigestUtil.md5("329" + adInfo.getAdId() + adInfo.getClickTrackId()
							+ adInfo.getRequestId() + adInfo.getImpId() + adInfo.getMacId()));
					
					L.v("AdsMOGO SDK", "s2s send StatusCode:" + new HttpRequester().getStatusCodeWithHeaders(s2sClickUrl, headers));
				}
			} catch (Exception e) {
				L.e("AdsMOGO SDK", "sendS2sClick e:" + e.getMessage());
			}
		}
	}
	
	private static void sendThirdClicks(AdInfo adInfo) {
		if (adInfo == null) {
			return;
		}
		try {
			List urlList = adInfo.getClickUrls();
			if (urlList != null) {
				L.i("AdsMOGO SDK", "sendThirdClick click start size:" + urlList.size());
				for (int i = 0;i < urlList.size(); i++) {
					String url = (String) urlList.get(i);
					HttpRequester httpR = new HttpRequester();
					L.i("AdsMOGO SDK", "sendThirdClick click url:" + url + " finish code:" + httpR.getStatusCode(url));
				}
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "sendThirdClick e:" +e.getMessage());
		}
	}
}
