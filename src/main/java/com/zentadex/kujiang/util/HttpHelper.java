package com.zentadex.kujiang.util;

import android.content.Context;

import com.loopj.android.http.RequestParams;

public class HttpHelper {

	private static com.loopj.android.http.a client = new com.loopj.android.http.a( true, 80, 443);
	private static String platform = "android";
	
	private HttpHelper() {
	}

	public static void get(Context c, String url, RequestParams params,
			com.loopj.android.http.aq responseHandler) {
		
		String versionName = DisplayUtil.getVersionName(c, false);
		
		client.c(30000);
		client.a("Accept-Encoding", "gzip,deflate");
		client.a("Kujiang/" + versionName + "(Android;" 
							+ android.os.Build.MODEL + ";" + android.os.Build.VERSION.RELEASE + ")");
		
		client.b(url, params, responseHandler);
	}

	public static void getWithAuth(Context c, String url, RequestParams params,
			com.loopj.android.http.aq responseHandler) {
		
		String authCode = PrefStore.getAuthCode(c);
		String versionName = DisplayUtil.getVersionName(c, false);
		
		client.c(30000);
		client.a("auth-code", authCode);
		client.a("version", versionName);
		client.a("platform", platform);
		client.a("Accept-Encoding", "gzip,deflate");
		client.a("Kujiang/" + versionName + "(Android;" 
							+ android.os.Build.MODEL + ";" + android.os.Build.VERSION.RELEASE + ")");
		
		client.b(url, params, responseHandler);
	}

	public static void post(Context c, String url, RequestParams params,
			com.loopj.android.http.aq responseHandler) {
		
		String versionName = DisplayUtil.getVersionName(c, false);
		
		client.c(30000);
		client.a("Kujiang/" + versionName + "(Android;" 
				+ android.os.Build.MODEL + ";" + android.os.Build.VERSION.RELEASE + ")");
		client.a("Accept-Encoding", "gzip,deflate");
		
		client.c(url, params, responseHandler);
	}

	public static void postWithAuth(Context c, String url, RequestParams params,
			com.loopj.android.http.aq responseHandler) {
		String authCode = PrefStore.getAuthCode(c);
		String versionName = DisplayUtil.getVersionName(c, false);
		
		client.c(30000);
		client.a("auth-code", authCode);
		client.a("Accept-Encoding", "gzip,deflate");
		client.a("version", versionName);
		client.a("platform", platform);
		client.a("Kujiang/" + versionName + "(Android;" 
				+ android.os.Build.MODEL + ";" + android.os.Build.VERSION.RELEASE + ")");
		
		client.c(url, params, responseHandler);
	}

	public static void postWithAuthCode(Context c, String url, RequestParams params,
			com.loopj.android.http.aq responseHandler) {
		String authCode = PrefStore.getAuthCode(c);
		String versionName = DisplayUtil.getVersionName(c, false);
		
		client.c(30000);
		client.a("auth-code", authCode);
		client.a("Kujiang/" + versionName + "(Android;" 
				+ android.os.Build.MODEL + ";" + android.os.Build.VERSION.RELEASE + ")");
		
		client.c(url, params, responseHandler);
	}
}
