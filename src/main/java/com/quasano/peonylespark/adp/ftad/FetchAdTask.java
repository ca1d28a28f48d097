/*
 * Makes one ad request for FtadAdapter on a scheduler thread. It posts device and slot parameters
 * as a UTF-8 form, parses the first entry of ftad.adcontents.adcontent into adapter.adContent, and
 * builds a 320x50 HTML snippet whose layout depends on the parsed view type. The HTML goes to the
 * host's Handler inside a LoadHtmlRunnable, so the WebView is created on that Handler's thread. A
 * bad status code, an empty body, a JSON error, missing content or a thrown exception each call
 * finishLoad(false, null), which cancels the timer and reports failure.
 */
package com.quasano.peonylespark.adp.ftad;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.quasano.peonylespark.adapter2.AdapterBase;
import com.quasano.peonylespark.data.SortableItem;
import com.quasano.peonylespark.util.GetUserInfo;
import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.PeonylesparkRequestDomain;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

final class FetchAdTask implements Runnable {

    private FtadAdapter adapter;
    private SortableItem adItem;

    public FetchAdTask(FtadAdapter ftadAdapter, SortableItem adItem) {
        this.adapter = ftadAdapter;
        this.adItem = adItem;
    }

    /**
     * Escapes text before it is inserted into the markup; null becomes an empty string, so
     * String.format never prints the word null.
     */
    private static String htmlEncode(String value) {
        return value == null ? "" : TextUtils.htmlEncode(value);
    }

    @Override
    public final void run() {
        // The item's hint is sent as the pid parameter.
        String key = adItem.hint;
        HttpParams httpParams = new BasicHttpParams();
        // The connect and read timeouts both use the shared 15 000 ms value.
        HttpConnectionParams.setConnectionTimeout(httpParams, AdapterBase.timeout);
        HttpConnectionParams.setSoTimeout(httpParams, AdapterBase.timeout);
        HttpClient httpClient = new DefaultHttpClient(httpParams);
        String fullUrl = "http://ads.example/ftad/apiadreq";
        if (TextUtils.isEmpty(fullUrl)) {
            L.w("AdsMOGO SDK", "FXrXaXcXtXaXl request Fail at URl err:" + fullUrl);
            adapter.finishLoad(false, null);
            return;
        }
        HttpPost request = new HttpPost(PeonylesparkRequestDomain.resolve(fullUrl));
        List<NameValuePair> listp = new ArrayList<NameValuePair>();
        listp.add(new BasicNameValuePair("version", "2.0"));
        listp.add(new BasicNameValuePair("pid", key));
        listp.add(new BasicNameValuePair("adtype", adapter.adType));
        listp.add(new BasicNameValuePair("adclicktype", adapter.adClickType));
        listp.add(new BasicNameValuePair("devicename", android.os.Build.MODEL));
        listp.add(new BasicNameValuePair("deviceos", "android" + Build.VERSION.RELEASE));
        // The user agent is sent only when load managed to read one from a WebView.
        if (!TextUtils.isEmpty(adapter.userAgent))
            listp.add(new BasicNameValuePair("deviceua", adapter.userAgent));
        // Device identifiers are added only when an activity is attached, because the MAC lookup
        // takes the activity.
        if (adapter.activity != null) {
        	listp.add(new BasicNameValuePair("udid", adapter.config.getPageKey()));
        	listp.add(new BasicNameValuePair("mac", GetUserInfo.getIDByMAC(adapter.activity)));
        }
        try {
            request.setEntity(new UrlEncodedFormEntity(listp, "UTF-8"));
            HttpResponse response = httpClient.execute(request);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String strResult = EntityUtils.toString(response.getEntity());
                // isJson makes an empty body report failure and skip building a JSONObject.
                boolean isJson = true;
                if (TextUtils.isEmpty(strResult)) {
                    isJson = false;
                    L.w("AdsMOGO SDK", "FXrXaXcXtXaXl request Fail at json is null");
                    adapter.finishLoad(false, null);
                }
                if (isJson) {
                    try {
                        adapter.adContent = FtadAdapter.parseAdContent(new JSONObject(strResult).getJSONObject("ftad")
                                .getJSONObject("adcontents").getJSONArray("adcontent"));
                    } catch (JSONException e) {
                        L.w("AdsMOGO SDK", "FXrXaXcXtXaXl analysis json Fail :" + e);
                        adapter.finishLoad(false, null);
                    }
                }
                // This check runs after the parse. A JSON error therefore reaches the else branch
                // and calls finishLoad a second time; by then pendingContainer is null, so that
                // call only cancels the timer.
                if (adapter.adContent != null) {
                    String htmlString = "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;} a:link{text-decoration:none;}</style>";
                    // The view type picks the layout. Type 1 centres the title text in a 320x50
                    // box. Type 2 floats a 45x45 image from the second view URL to the left of the
                    // first parameter text. Type 3 shows a 320x50 image from the first view URL.
                    // Any other value leaves only the meta and style header.
                    switch (adapter.adContent.getCount()) {
                        case 1:
                            htmlString = htmlString + String.format("<a href='www.baidu.com'><div style='width:%dpx;height:%dpx;'><p style='line-height:%dpx;text-align:center'>%s</p></div></a>", 320, 50, 50, htmlEncode(adapter.adContent.getSubtitle()));
                            break;
                        case 2:
                            htmlString = htmlString + String.format("<a href='www.baidu.com'><div style='width:%dpx;height:%dpx;'><img style='width:%dpx;height:%dpx;float:left;padding:2px' src='%s'></img> <p style='line-height:%dpx;color:#000;'>%s</p></div></a>", 320, 50, 45, 45, htmlEncode(adapter.adContent.getCountry()), 50, htmlEncode(adapter.adContent.getRegion()));
                            break;
                        case 3:
                            htmlString = htmlString + String.format("<a href='www.baidu.com'><img width='%d' height='%d' src='%s'></img></a>", 320, 50, htmlEncode(adapter.adContent.getCity()));
                            break;
                        default:
                            break;
                    }
                    // Type 4 is never posted, and nothing is posted when the host or its Handler
                    // is missing. In those cases no finishLoad runs here, and the adapter's timer
                    // ends the request.
                    if (adapter.adContext != null && adapter.adContent.getCount() != 4) {
                        Handler handler = adapter.adContext.getHandler();
                        if (handler != null)
                            handler.post(new LoadHtmlRunnable(adapter, htmlString));
                    }
                } else {
                    L.w("AdsMOGO SDK", "FXrXaXcXtXaXl request Fail at ftadAD is null");
                    adapter.finishLoad(false, null);
                }
            } else {
                L.w("AdsMOGO SDK", "FXrXaXcXtXaXl request Fail at StatusCode:" + response.getStatusLine().getStatusCode());
                adapter.finishLoad(false, null);
            }
        } catch (Exception e) {
            // Also catches anything thrown by finishLoad or by the formatting code inside the try.
            L.w("AdsMOGO SDK", "FXrXaXcXtXaXl request Fail :" + e);
            adapter.finishLoad(false, null);
        }
    }
}
