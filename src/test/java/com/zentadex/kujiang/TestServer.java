/*
 * Holds the one server and the HTTP plumbing that every UI test shares. fresh() starts the server
 * on first use, points the app at it through a system property and patches the app's loopj client.
 * Later calls to fresh() wait out lingering requests, drop their queued answers and reset the
 * server's data. login() signs in over plain HttpURLConnection and writes the same preferences the
 * app's login writes. await(), settle() and drain() spin the paused main Looper so the answers the
 * app's pool threads post get run. texts() collects a screen's text through Launcher.
 */
package com.zentadex.kujiang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.zentadex.kujiang.server.StubServer;
import com.zentadex.kujiang.util.HttpHelper;
import com.zentadex.kujiang.util.PrefStore;

import cz.msebera.android.httpclient.client.protocol.RequestProxyAuthentication;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The one stand-in server of a test run: the app reads its API base once per test JVM, so every test class
 * shares this server, and resets its data to the seed before each test.
 */
public final class TestServer {
	/**
	 * Created on the first fresh() and kept for the whole JVM; later tests get it reset.
	 */
	private static StubServer server;
	/** The app's one loopj client (HttpHelper's), read when the server starts. */
	private static AsyncHttpClient client;

	private TestServer() {
	}

	/** The shared server, started on first use, with its data back at the seed. */
	public static synchronized StubServer fresh() throws Exception {
		if (server == null) {
			// Read by reflection from HttpHelper's static field, so the patches below reach the
			// very client the app sends with.
			client = ReflectionHelpers.getStaticField(HttpHelper.class, "client");
			server = StubServer.start(0);
			// Must be set before the app first reads its API base, which happens once per JVM.
			System.setProperty("kujiang.api.base", server.baseUrl());
			// loopj 1.4.9 shares one HttpContext among its concurrent requests, so the proxy-auth step of one
			// request can read another's released connection ("Connection has been shut down"). No proxy stands
			// between the app and the loopback server: the tests drop that step, so the library race can't fail
			// a test at random. The user-token step after each answer reads that shared connection the same way; it
			// only matters for TLS or NTLM connections, so the tests' client keeps no user token.
			DefaultHttpClient http = (DefaultHttpClient) client.getHttpClient();
			http.removeRequestInterceptorByClass(RequestProxyAuthentication.class);
			http.setUserTokenHandler(context -> null);
		} else {
			// A request of the last test that is still answering would hand its answer to this test's main
			// Looper and show it on the last test's screen: wait for those requests, then drop their answers.
			ThreadPoolExecutor requests = (ThreadPoolExecutor) client.getThreadPool();
			// Polls up to 500 times at 10 ms, about 5 s, for the pool to go idle, and goes on
			// regardless after that.
			for (int i = 0; i < 500 && requests.getActiveCount() > 0; i++) {
				Thread.sleep(10);
			}
			((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
			server.reset();
		}
		return server;
	}

	/** A form POST to the server, its answer as JSON. */
	public static JSONObject post(String path, String form, String authCode) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
		c.setDoOutput(true);
		// Sent only when given: the first login call has no code yet.
		if (authCode != null) {
			c.setRequestProperty("auth-code", authCode);
		}
		c.getOutputStream().write(form.getBytes("UTF-8"));
		// Status 400 or above reads the error stream, so error bodies still parse as JSON.
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return JSON.parseObject(out.toString("UTF-8"));
	}

	/** Signs the user in and stores the login as the app's login leaves it (auth code, user info, user id). */
	public static String login(String user, String password) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The form is not URL-encoded, so user names and passwords must not contain '&', '=' or
		// characters that need escaping.
		String code = post("login/index", "v_user=" + user + "&password=" + password, null).getString("body");
		// The code goes both in the form and in the auth-code header.
		JSONObject info = post("user/user_info", "auth_code=" + code, code).getJSONObject("body");
		PrefStore.setAuthCode(context, code);
		PrefStore.setUserInfo(context, info.toJSONString());
		PrefStore.setUserId(context, info.getString("user"));
		return code;
	}

	/** Runs the main Looper while the app's HTTP threads answer, until done holds (at most about 30 s). */
	public static void await(Callable<Boolean> done) throws Exception {
		// 3000 rounds of 10 ms is about 30 s. Each round idles first, so answers already posted
		// run before the check.
		for (int i = 0; i < 3000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(10);
		}
		// A last check after the loop: a condition that became true at the very end still passes,
		// otherwise the test fails with "timed out".
		assertTrue("timed out", done.call());
	}

	/**
	 * Waits for the app's requests still answering and runs their answers. A test that ends on the server's data
	 * calls it last: an answer arriving after the test would toast while the next test's application is not yet made.
	 */
	public static void drain() throws Exception {
		// Waits until no pool thread is active, then runs another 100 ms so their posted answers
		// are shown.
		await(() -> ((ThreadPoolExecutor) client.getThreadPool()).getActiveCount() == 0);
		settle(100);
	}

	/** Runs the main Looper for about the given milliseconds. */
	public static void settle(int millis) throws Exception {
		// The rounds are millis / 10 rounded down: settle(105) runs 10 rounds, and anything under
		// 10 ms runs none.
		for (int i = 0; i < millis / 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** The texts shown in the activity's window, one per line. */
	public static String texts(Activity activity) {
		StringBuilder out = new StringBuilder();
		Launcher.texts(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	/** The texts shown in a view, one per line. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		Launcher.texts(view, out);
		return out.toString();
	}
}
