/*
 * Wraps one shared async HTTP client, configured once in the static block, through which the app
 * sends GET, POST, PUT and DELETE requests to paths under BasicURl. Before each request sent by
 * delete, post, get or put, buildHeads rewrites the client's default headers from device data, the
 * fixed bundle id, the cached version name and the signed-in user, so each request carries the
 * current state. The class also holds helpers for connectivity checks, language codes, digest
 * strings and toasts, all of which reach the app through ShareApplication.getInstance().
 */
package com.quasano.peonylespark.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

import com.activeandroid.util.Log;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.beans.User;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class HttpClient {

    /**
     * Joined by plain concatenation in getAbsoluteUrl, so it keeps its trailing slash and relative
     * paths should not start with one; it is public and mutable, so changing it redirects every
     * later request built here.
     */
    public static String BasicURl = "https://android.app.example/";
    public static boolean isTestServer = false;
    /**
     * Sent as the device_id header only once it holds a non-empty value; HttpsClient reads it as
     * well.
     */
    public static String device_id = null;
    /**
     * Shared by every request method here; headers added to it stay on it across requests until
     * they are replaced or removed.
     */
    public static com.loopj.android.http.AsyncHttpClient client = null;
    private static HttpClient httpClient = null;
    private static String bundleId = null;
    private static String versionName = null;

    static {
        client = new com.loopj.android.http.AsyncHttpClient();
        // Allows up to 20 concurrent connections.
        client.setMaxConnections(20);
        // Timeout in milliseconds, so 30000 is 30 seconds; reSetTimeOut restores this same value.
        client.setTimeout(30000);
        // Six retries, with 15000 ms as the timeout used by the retry handling.
        client.setMaxRetriesAndTimeout(6, 15000);
    }

    /**
     * Runs before each request so the headers reflect current state; addHeader keeps one value per
     * header name, so repeated calls replace values such as the token instead of piling up
     * duplicates.
     */
    public static void buildHeads() {
        client.addHeader("device_os", Build.VERSION.RELEASE);
        client.addHeader("device_model", Build.MODEL);
        client.addHeader("bundle_id", getBundleId());
        client.addHeader("version", getVersionName());

        // When device_id is null or empty no header is added, but a value added by an earlier call
        // stays on the client.
        if (device_id != null && !device_id.isEmpty()) {
            client.addHeader("device_id", device_id);
        }

        client.addHeader("is_ipad", String.valueOf(ShareApplication.getInstance().getResources()
                .getInteger(2131361795)));

        client.addHeader("locale", Locale.getDefault().getCountry());

        // Token and user id are each added only when non-empty, so a valid account with an empty
        // token keeps whatever token header an earlier call left.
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
            // Removed only here: a request running meanwhile on a pool thread takes the headers
            // as they stand, so a signed-in user's are replaced, never taken away.
            client.removeHeader("token");
            client.removeHeader("user_id");
        }
    }

    /**
     * Passes a null context and null per-request headers, so only the client-wide headers set by
     * buildHeads go out with the request.
     */
    public static RequestHandle delete(String url,
                                     RequestParams params,
                                     com.loopj.android.http.AsyncHttpResponseHandler handler) {
        buildHeads();
        return client.delete(null, getAbsoluteUrl(url), null, params, handler);
    }

    public static RequestHandle post(String url,
                                   RequestParams params,
                                   com.loopj.android.http.AsyncHttpResponseHandler handler) {
        return post(url, params, handler, true);
    }

    /**
     * The public overload always passes true; false would send whatever headers the last build
     * left on the client.
     */
    private static RequestHandle post(String url,
                                   RequestParams params,
                                   com.loopj.android.http.AsyncHttpResponseHandler handler, boolean checkKey) {
        if (checkKey) {
            buildHeads();
        }
        return client.post(getAbsoluteUrl(url), params, handler);
    }

    /**
     * Creates the instance lazily without synchronization; every other member is static, so the
     * instance holds no state of its own.
     */
    public static HttpClient getInstance() {
        if (httpClient == null) {
            httpClient = new HttpClient();
        }
        return httpClient;
    }

    private static String getAbsoluteUrl(String url) {
        return BasicURl + url;
    }

    public static RequestHandle get(String url, RequestParams params,
                                    com.loopj.android.http.AsyncHttpResponseHandler handler) {
        return get(url, params, handler, true);
    }

    private static RequestHandle get(String url, RequestParams params,
                                   com.loopj.android.http.AsyncHttpResponseHandler handler, boolean checkKey) {
        if (checkKey) {
            buildHeads();
        }
        return client.get(getAbsoluteUrl(url), params, handler);
    }


    /**
     * Caches the installed package name on first call; getVersionName uses this, not getBundleId,
     * to query the package manager.
     */
    public static String getRealBundleId() {
        if (bundleId == null) {
            bundleId = ShareApplication.getInstance().getPackageName();
        }
        return bundleId;
    }

    /**
     * Returns the fixed id string whatever the installed package name is; both clients send this
     * value as the bundle_id header.
     */
    public static String getBundleId() {
        String id = "com.quasano.peonylespark";

        return id;
    }

    /**
     * Looked up once and cached; on failure the error goes to FlurryAgent.onError and an empty
     * string is cached, so the lookup is not retried and the version header is sent empty.
     */
    public static String getVersionName() {
        if (versionName == null) {
            try {
                versionName =
                        ShareApplication.getInstance().getPackageManager()
                                .getPackageInfo(getRealBundleId(), 0).versionName;
            } catch (Exception e) {
                FlurryAgent.onError("get version", e.getMessage(), e);
                versionName = "";
            }
        }
        return versionName;
    }

    /**
     * Scans every network the service reports and returns true at the first one in the CONNECTED
     * state; false when the service or its list is unavailable.
     */
    public static boolean isConnectingToInternet() {
        ConnectivityManager cm =
                (ConnectivityManager) ShareApplication.getInstance().getSystemService(
                        Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Maps country CN to zh-hans and TW or HK to zh-hant, case-insensitively; any other country
     * returns lang unchanged, e.g. ("US", "en") gives "en". code must not be null, since
     * equalsIgnoreCase is called on it.
     */
    public static String langProxy(String code, String lang) {
        if(code.equalsIgnoreCase("CN")){
            lang = "zh-hans";
        } else if(code.equalsIgnoreCase("TW")){
            lang = "zh-hant";
        } else if(code.equalsIgnoreCase("HK")){
            lang = "zh-hant";
        }
        return lang;
    }

    /**
     * Each byte is masked to 0..255 and padded to two hex digits, e.g. 0x0A gives "0a" and -1
     * gives "ff"; the separator follows every byte, including the last.
     */
    private static String toHexString(byte[] b, String separator) {
        StringBuilder sb = new StringBuilder();
        for (byte aB : b) {
            String tmp = Integer.toHexString(aB & 0xFF);
            if (tmp.length() < 2) tmp = "0" + tmp;
            sb.append(tmp).append(separator);
        }
        return sb.toString();
    }

    // Appends only the low nibble of each byte
    private static String toSHAString(byte[] b, String separator) {
        StringBuilder sb = new StringBuilder();
        for (byte aB : b) {
            // The mask keeps 0..15, so each byte yields exactly one hex digit and a 20-byte SHA-1
            // digest gives a 20-character string.
            sb.append(Integer.toHexString(aB & 0xF)).append(separator);
        }
        return sb.toString();
    }

    /**
     * Returns 32 lowercase hex characters for the 16-byte MD5 digest, or null when the algorithm
     * is unavailable.
     */
    public static String toMd5(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(bytes);
            return toHexString(md.digest(), "");
        } catch (NoSuchAlgorithmException e) {
            Log.e("md5", e.toString());
            return null;
        }
    }

    /**
     * Null when SHA-1 is unavailable; otherwise the digest is formatted by toSHAString rather than
     * toHexString.
     */
    public static String toSHA1(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.reset();
            md.update(bytes);
            return toSHAString(md.digest(), "");
        } catch (NoSuchAlgorithmException e) {
            Log.e("SHA", e.toString());
            return null;
        }
    }

    /**
     * Null context, headers and params, so the request has no body and carries only the
     * client-wide headers.
     */
    public static RequestHandle put(String url,
                                    com.loopj.android.http.AsyncHttpResponseHandler handler) {
        buildHeads();
        return client.put(null, getAbsoluteUrl(url), null, null, handler);
    }

    public static RequestHandle put(String url, RequestParams params,
                                    com.loopj.android.http.AsyncHttpResponseHandler handler) {
        buildHeads();
        return client.put(getAbsoluteUrl(url), params, handler);
    }

    /** A GET to a full URL (another host) rather than one under BasicURl; https when the URL names no scheme. */
    public static RequestHandle getWithoutBasicURl(String url, RequestParams params,
                                                   com.loopj.android.http.AsyncHttpResponseHandler handler) {
        return client.get(url.contains("://") ? url : "https://" + url, params, handler);
    }

    /** Puts the client's timeout back to its default. */
    public static void reSetTimeOut() {
        // Retry settings from the static block are left as they are.
        client.setTimeout(30000);
    }

    public static void toastDebugMsg(String message) {
    }

    /**
     * Resolves strId through the application context before showing it as a long toast.
     */
    public static void toastLongMsg(int strId) {
        String msg = ShareApplication.getInstance().getString(strId);
        toastLongMsg(msg);
    }

    public static void toastLongMsg(Context context, String message) {
        Toast t = Toast.makeText(context, message, Toast.LENGTH_LONG);
        // Anchored to the bottom edge and raised 180 pixels.
        t.setGravity(Gravity.BOTTOM, 0, 180);
        t.show();
    }

    public static void toastLongMsg(String message) {
        toastLongMsg(ShareApplication.getInstance(), message);
    }

    /**
     * Uses the application context; toasts must be created on a thread with a Looper, normally the
     * main thread.
     */
    public static void toastMsg(int strId) {
        String msg = ShareApplication.getInstance().getResources().getString(strId);
        toastMsg(ShareApplication.getInstance(), msg);
    }

    public static void toastMsg(Context context, String message) {

        Toast t = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        t.setGravity(Gravity.BOTTOM, 0, 180);
        t.show();
    }

    public static void toastMsg(String message) {
        toastMsg(ShareApplication.getInstance(), message);
    }

}
