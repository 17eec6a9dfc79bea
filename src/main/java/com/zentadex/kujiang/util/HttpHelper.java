/*
 * Sends GET and POST requests through one static AsyncHttpClient, setting it up before each call
 * with a 30 second timeout and a user agent built from the app version name, device model and
 * Android release. The auth variants add the stored auth code, and getWithAuth and postWithAuth
 * also add version and platform headers. Headers are added to the shared client rather than to the
 * request, so once added they go out with every later request made through any of these methods.
 */
package com.zentadex.kujiang.util;

import android.content.Context;

import com.loopj.android.http.RequestParams;

public class HttpHelper {

	/**
	 * The arguments keep the library's no-response workaround off and use ports 80 and 443 for
	 * http and https.
	 */
	private static com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient( false, 80, 443);
	private static String platform = "android";
	
	private HttpHelper() {
	}

	public static void get(Context c, String url, RequestParams params,
			com.loopj.android.http.ResponseHandlerInterface responseHandler) {
		
		// The user agent reads like Kujiang/<version>(Android;<model>;<release>).
		String versionName = DisplayUtil.getVersionName(c, false);
		
		// setTimeout applies to both the connect and the response timeout.
		client.setTimeout(30000);
		client.addHeader("Accept-Encoding", "gzip,deflate");
		client.setUserAgent("Kujiang/" + versionName + "(Android;" 
							+ android.os.Build.MODEL + ";" + android.os.Build.VERSION.RELEASE + ")");
		
		client.get(url, params, responseHandler);
	}

	public static void getWithAuth(Context c, String url, RequestParams params,
			com.loopj.android.http.ResponseHandlerInterface responseHandler) {
		
		String authCode = PrefStore.getAuthCode(c);
		String versionName = DisplayUtil.getVersionName(c, false);
		
		client.setTimeout(30000);
		client.addHeader("auth-code", authCode);
		client.addHeader("version", versionName);
		client.addHeader("platform", platform);
		client.addHeader("Accept-Encoding", "gzip,deflate");
		client.setUserAgent("Kujiang/" + versionName + "(Android;" 
							+ android.os.Build.MODEL + ";" + android.os.Build.VERSION.RELEASE + ")");
		
		client.get(url, params, responseHandler);
	}

	public static void post(Context c, String url, RequestParams params,
			com.loopj.android.http.ResponseHandlerInterface responseHandler) {
		
		String versionName = DisplayUtil.getVersionName(c, false);
		
		client.setTimeout(30000);
		client.setUserAgent("Kujiang/" + versionName + "(Android;" 
				+ android.os.Build.MODEL + ";" + android.os.Build.VERSION.RELEASE + ")");
		client.addHeader("Accept-Encoding", "gzip,deflate");
		
		client.post(url, params, responseHandler);
	}

	public static void postWithAuth(Context c, String url, RequestParams params,
			com.loopj.android.http.ResponseHandlerInterface responseHandler) {
		String authCode = PrefStore.getAuthCode(c);
		String versionName = DisplayUtil.getVersionName(c, false);
		
		client.setTimeout(30000);
		client.addHeader("auth-code", authCode);
		client.addHeader("Accept-Encoding", "gzip,deflate");
		client.addHeader("version", versionName);
		client.addHeader("platform", platform);
		client.setUserAgent("Kujiang/" + versionName + "(Android;" 
				+ android.os.Build.MODEL + ";" + android.os.Build.VERSION.RELEASE + ")");
		
		client.post(url, params, responseHandler);
	}

	/**
	 * Unlike postWithAuth, this adds only auth-code; version, platform and Accept-Encoding are
	 * sent only if an earlier call already set them on the shared client.
	 */
	public static void postWithAuthCode(Context c, String url, RequestParams params,
			com.loopj.android.http.ResponseHandlerInterface responseHandler) {
		String authCode = PrefStore.getAuthCode(c);
		String versionName = DisplayUtil.getVersionName(c, false);
		
		client.setTimeout(30000);
		client.addHeader("auth-code", authCode);
		client.setUserAgent("Kujiang/" + versionName + "(Android;" 
				+ android.os.Build.MODEL + ";" + android.os.Build.VERSION.RELEASE + ")");
		
		client.post(url, params, responseHandler);
	}
}
