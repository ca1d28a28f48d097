package com.quasano.peonylespark.util;

import android.content.res.AssetManager;
import android.os.Build;

import com.activeandroid.util.Log;
import com.c.a.a.aa;
import com.c.a.a.ab;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonypark.util.PasswordUtil;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.Locale;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class HttpsClient {
    private static final String TAG = "HttpsClient";
    private static final String basicURL =  "https://id.service.example/";
    private static com.c.a.a.a_2 client = null;

    public static void buildHeads() {
        if (client == null) {
            init();
        }

        Locale local = Locale.getDefault();
        client.a("lang", HttpClient.langProxy(local.getCountry(), local.getLanguage()));
        client.a("device_os", Build.VERSION.RELEASE);
        client.a("device_model", Build.MODEL);

        client.a("bundle_id",
                HttpClient.getBundleId());
        client.a("version",
                HttpClient.getVersionName());

        if (HttpClient.device_id != null && !HttpClient.device_id.isEmpty()) {
            client.a("device_id", HttpClient.device_id);
        }
        client.a("is_ipad", String.valueOf(ShareApplication.getInstance().getResources()
                .getInteger(2131361795)));
        client.a("locale", Locale.getDefault().getCountry());

        if (User.getCurrent().hasValidAccount()) {
            String token = User.getCurrent().Token;
            String userId = User.getCurrent().UserID;

            if (token != null && !token.isEmpty()) {
                client.a("token", token);
            }
            if (userId != null && !userId.isEmpty()) {
                client.a("user_id", userId);
            }
        }
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        return basicURL + relativeUrl;
    }

    static void init() {
        client = new com.c.a.a.a_2();
        client.a(20);
        client.b(30 * 1000);
        client.a(6, 15 * 1000);

        try {

            AssetManager manager = ShareApplication.getInstance().getApplicationContext()
                    .getAssets();
            InputStream inputstream = manager.open("certificates-final.p12");

            // Client certificate store for the SSL connection
            String storePassword = new PasswordUtil().getSSLPassword();
            final KeyStore localKeyStore = KeyStore.getInstance("PKCS12");
            localKeyStore.load(inputstream, storePassword.toCharArray());
            inputstream.close();
            final SSLSocketFactory lSSLSocketFactory = new SSLSocketFactory(localKeyStore, storePassword);
            client.a(lSSLSocketFactory);
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    public static aa post(String relativeUrl, ab params,
                                   com.c.a.a.g handler) {
        buildHeads();
        return client.b(getAbsoluteUrl(relativeUrl), params, handler);
    }
}
