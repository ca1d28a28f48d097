/*
 * Sends POST requests to paths under basicURL through a second async client that presents a client
 * certificate. The client is built lazily: the first buildHeads call runs init, which applies the
 * same limits as HttpClient and loads a PKCS12 store from the app's assets into the SSL socket
 * factory. buildHeads mirrors HttpClient's headers, adds a lang header and reuses HttpClient's
 * device id, bundle id and version name, so post always goes through it before sending.
 */
package com.quasano.peonylespark.util;

import android.content.res.AssetManager;
import android.os.Build;

import com.activeandroid.util.Log;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonypark.util.PasswordUtil;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.Locale;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

public class HttpsClient {
    private static final String TAG = "HttpsClient";
    public static String basicURL =  "https://id.service.example/";
    /**
     * Null until init runs; only buildHeads checks this, so post depends on calling buildHeads
     * first.
     */
    private static com.loopj.android.http.AsyncHttpClient client = null;

    public static void buildHeads() {
        if (client == null) {
            init();
        }

        Locale local = Locale.getDefault();
        // Example: a zh_TW locale sends lang "zh-hant", while en_US sends "en".
        client.addHeader("lang", HttpClient.langProxy(local.getCountry(), local.getLanguage()));
        client.addHeader("device_os", Build.VERSION.RELEASE);
        client.addHeader("device_model", Build.MODEL);

        client.addHeader("bundle_id",
                HttpClient.getBundleId());
        client.addHeader("version",
                HttpClient.getVersionName());

        if (HttpClient.device_id != null && !HttpClient.device_id.isEmpty()) {
            client.addHeader("device_id", HttpClient.device_id);
        }
        client.addHeader("is_ipad", String.valueOf(ShareApplication.getInstance().getResources()
                .getInteger(2131361795)));
        client.addHeader("locale", Locale.getDefault().getCountry());

        if (User.getCurrent().hasValidAccount()) {
            String token = User.getCurrent().Token;
            String userId = User.getCurrent().UserID;

            if (token != null && !token.isEmpty()) {
                client.addHeader("token", token);
            }
            if (userId != null && !userId.isEmpty()) {
                client.addHeader("user_id", userId);
            }
        } else {
            client.removeHeader("token");
            client.removeHeader("user_id");
        }
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        return basicURL + relativeUrl;
    }

    /**
     * Package-private and unguarded; calling it again replaces the client and drops any headers
     * already added to the old one.
     */
    static void init() {
        client = new com.loopj.android.http.AsyncHttpClient();
        client.setMaxConnections(20);
        client.setTimeout(30 * 1000);
        client.setMaxRetriesAndTimeout(6, 15 * 1000);

        // Any failure opening or reading the store is only logged, and requests then go out with
        // the client's default socket factory.
        try {

            AssetManager manager = ShareApplication.getInstance().getApplicationContext()
                    .getAssets();
            InputStream inputstream = manager.open("certificates-final.p12");

            // Client certificate store for the SSL connection
            String storePassword = new PasswordUtil().getSSLPassword();
            final KeyStore localKeyStore = KeyStore.getInstance("PKCS12");
            // The same password opens the store and is passed below as the key password.
            localKeyStore.load(inputstream, storePassword.toCharArray());
            inputstream.close();
            final SSLSocketFactory lSSLSocketFactory = new SSLSocketFactory(localKeyStore, storePassword);
            client.setSSLSocketFactory(lSSLSocketFactory);
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    public static RequestHandle post(String relativeUrl, RequestParams params,
                                   com.loopj.android.http.AsyncHttpResponseHandler handler) {
        buildHeads();
        return client.post(getAbsoluteUrl(relativeUrl), params, handler);
    }
}
