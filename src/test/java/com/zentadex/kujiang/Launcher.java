/*
 * Walks the app's launch path under Robolectric and prints every screen it reaches. startServer
 * starts a StubServer on the kujiang.port property, or a free port when that is unset. It
 * publishes the server's base URL as kujiang.api.base before any activity is built. run begins at
 * WelcomeActivity, and show settles each screen and prints its visible texts.
 */
package com.zentadex.kujiang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentadex.kujiang.server.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app in its host (Robolectric) against the stand-in server. Robolectric creates
 * MainApplication and launches WelcomeActivity; each activity the app then starts is created with the
 * intent the app built, until MainActivity shows. For each screen it prints the activity's name and the
 * texts on it. Run with `mvn -B -q test -Dtest=Launcher`; its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start(Integer.getInteger("kujiang.port", 0));
		System.setProperty("kujiang.api.base", server.baseUrl());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void run() throws Exception {
		Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		show(screen);
		// Each pass polls up to 1000 rounds of about 10 ms for the next start request. A screen
		// therefore gets roughly ten seconds before the run fails naming it.
		while (!(screen instanceof MainActivity)) {
			Intent next = null;
			for (int i = 0; i < 1000 && next == null; i++) {
				settle(1);
				// Start requests are read from the application's shadow, so starts made by any
				// activity are seen.
				next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
			if (next == null) {
				throw new AssertionError(screen.getClass().getSimpleName() + " went nowhere");
			}
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			show(screen);
		}
	}

	/** Runs the main Looper while the app's network and timer threads answer. */
	static void settle(int rounds) throws InterruptedException {
		for (int i = 0; i < rounds; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	static void show(Activity screen) throws InterruptedException {
		// 200 rounds, about two seconds, let the screen's requests answer before its texts are
		// read.
		settle(200);
		StringBuilder out = new StringBuilder(screen.getClass().getName()).append(':');
		texts(screen.getWindow().getDecorView(), out);
		System.out.println(out);
	}

	static void texts(View view, StringBuilder out) {
		// Hidden views and their children are skipped, and empty TextViews add nothing. Each text
		// goes on its own indented line.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
