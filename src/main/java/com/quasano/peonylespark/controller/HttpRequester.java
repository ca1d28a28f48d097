/*
 * Wraps Apache HttpClient for GET requests that report either a status code or a UTF-8 body, plus
 * a form POST whose headers and fields come from JSON arrays. Each GET builds a fresh client in
 * executeGet and stores it in the shared httpClient field. The status and content methods then
 * shut that client down and clear the field. All of this runs under the instance lock, so one
 * request's client is not replaced by another while it is in use.
 */
package com.quasano.peonylespark.controller;

import com.quasano.peonylespark.util.L;
import com.quasano.peonylespark.util.PeonylesparkRequestDomain;
import com.quasano.peonylespark.util.PeonylesparkUtilTool;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 短链接类
 *
 */
public class HttpRequester {
	/**
	 * Client of the latest executeGet call; set there, then shut down and cleared by
	 * getStatusCodeForRequest and getContentForRequest.
	 */
	private HttpClient httpClient;
	/**
	 * Used as both the connect and socket timeout in executeGet, in milliseconds; postJsonData
	 * ignores it and uses 15000.
	 */
	private int timeoutMillis = 30000;
	
	public HttpRequester() {
		
	}
	
	public HttpRequester(int timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
	}
	
	/**
	 * Returns the response, or null on any exception. The client it creates stays open, so direct
	 * callers must shut down httpClient themselves, as the two ForRequest methods do. The URI is
	 * rewritten through PeonylesparkRequestDomain.resolve before sending.
	 */
	public synchronized HttpResponse executeGet(HttpGet get) {
		HttpResponse httpResponse = null;
		try {
			L.i("AdsMOGO SDK", "HttpResponse time out:" + timeoutMillis);
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutMillis);
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutMillis);

			httpClient = new DefaultHttpClient(httpParameters);
			get.setURI(java.net.URI.create(PeonylesparkRequestDomain.resolve(get.getURI().toString())));
			httpResponse = httpClient.execute(get);
			
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "Exception in ExecuteGetType", e);
			httpResponse = null;
		}
		return httpResponse;
	}

	public int getStatusCode(String urlString) {
		HttpGet get = new HttpGet(urlString);
		return getStatusCodeForRequest(get);
	}
	
	/**
	 * Header keys and values must be Strings; any other type throws ClassCastException, which is
	 * caught here and reported as 0, unlike the -1 returned when no response arrives.
	 */
	public int getStatusCodeWithHeaders(String urlString, HashMap headers) {
		int code = 0;
		try {
			HttpGet get = new HttpGet(urlString);
			if (headers != null && headers.size() > 0) {
				for (Object key : headers.keySet()) {
					get.addHeader((String) key, (String) headers.get(key));
				}
			}
			code = getStatusCodeForRequest(get);
		} catch (Exception e) {
			e.printStackTrace();
			L.e("AdsMOGO SDK", "getStatusCodeByGetType error", e);
			code = 0;
		}
		
		return code;
	}
	
	public synchronized int getStatusCodeForRequest(HttpGet get) {
		// -1 means no response, since executeGet returns null on any exception.
		int code = -1;
		try {
			HttpResponse response = executeGet(get);
			if (response != null) {
				code = response.getStatusLine().getStatusCode();
			} else {
				code = -1;
			}

			// Releases the connections opened by executeGet; the response body is never read here.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
				httpClient = null;
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "getStatusCodeByGetType error", e);
		}
		return code;
	}

	public String getContent(String urlString) {
		HttpGet get = new HttpGet(urlString);
		return getContentForRequest(get);
	}
	
	/**
	 * Returns the body decoded as UTF-8 only for status 200; any other status, a null response or
	 * a read error gives null.
	 */
	public synchronized String getContentForRequest(HttpGet get) {
		String f = null;
		try {
			HttpResponse response = executeGet(get);
			
			if (response != null && response.getStatusLine().getStatusCode() == 200) {
				L.i("AdsMOGO SDK", "HttpGet StatusCode is  200 ");
				HttpEntity entity = response.getEntity();
				f = EntityUtils.toString(entity, "UTF-8");
			} else {
				L.i("AdsMOGO SDK", "HttpGet StatusCode is not 200 ");
			}
		} catch (Exception e) {
			L.i("AdsMOGO SDK", "Exception in getContentByGetType " + e);
		}
		
		// Shutdown sits outside the first try, so the client is released even when reading the
		// body failed.
		try {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
				httpClient = null;
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "httpClient shutdown :" + e);
		}
		
		return f;
	}

	/**
	 * 发送请求
	 * 
	 * @param urlPath
	 *            提交地址
	 * @param properties
	 *            请求头的属性集合
	 * @param requestBody
	 *            请求体的内容
	 */
	public synchronized void postJsonData(String urlPath, JSONArray properties,
			JSONArray requestBody) {
		// Uses a local client rather than the shared field, so this POST leaves httpClient
		// untouched.
		HttpClient httpclient = null;
		try {
			HttpPost httpPost = null;
			ArrayList<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
			// 设置连接超时15秒
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
			HttpConnectionParams.setSoTimeout(httpParameters, 15000);
			httpclient = new DefaultHttpClient(httpParameters);
			// 设置发送的url
			httpPost = new HttpPost(PeonylesparkRequestDomain.resolve(urlPath));
			// 设置头
			if (properties != null && properties.length() > 0) {
				// Each header entry is an object with name, vlaue and encrypt keys; a missing key
				// throws and ends the whole post without any log.
				for (int i = 0; i < properties.length(); i++) {
					JSONObject ip = (JSONObject) properties.get(i);
					String name = ip.getString("name");
					String value = ip.getString("vlaue");
					// With encrypt equal to 1, the header carries
					// PeonylesparkUtilTool.convertToHex of the value with a fixed suffix appended;
					// otherwise it carries the raw value.
					httpPost.setHeader(name, (ip.getInt("encrypt") == 1) ? PeonylesparkUtilTool
							.convertToHex(value + "YOUR_HEADER_SALT") : value);
				}
			}

			// 设置请求体的内容
			if (requestBody != null && requestBody.length() > 0) {
				for (int i = 0; i < requestBody.length(); i++) {
					JSONObject ip = (JSONObject) requestBody.get(i);
					param.add(new BasicNameValuePair(ip.getString("name"), ip.getString("value")));
				}
				// The entity is set only when there are fields, so an empty requestBody sends a
				// POST with no entity.
				httpPost.setEntity(new UrlEncodedFormEntity(param, "UTF-8"));
			}
			// The request is executed inside the log call; its status code is only logged, never
			// returned.
			L.i("AdsMOGO SDK", "JS post发送统计  "
					+ httpclient.execute(httpPost).getStatusLine().getStatusCode());
		} catch (Exception e) {
		} finally {
			// Runs whether the post succeeded or threw, so the local client is always shut down.
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}
	}
}
