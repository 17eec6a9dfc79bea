/*
 * Tests start-up. It covers the splash ad's links and the splash's single hand-off to the main
 * screen. It covers the main tabs and continuing the most recent book, and the update prompt's
 * forced and optional forms with their version comparison. It also covers the application's
 * background emoji-store build and the crash restart. startWithVersion() sets the server's version
 * answer and clears the stored update info so the splash fetches it again. It then taps through
 * the splash and builds the main screen from its intent, so that main screen is the one showing
 * the prompt. next() reduces a started intent to a short string for equality checks.
 */
package com.zentadex.kujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;
import com.keyboard.utils.Utils;
import com.zentadex.kujiang.application.CrashHandler;
import com.zentadex.kujiang.database.ReadDao;
import com.zentadex.kujiang.fragment.CoolFragment;
import com.zentadex.kujiang.server.StubServer;
import com.zentadex.kujiang.util.PrefStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start-up and its background jobs: splash, main tabs, update prompt, application start, crash restart. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
	}

	private static String next(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Gives the short class name plus the extras bundle's text, or null when nothing was
		// started. With no extras the text reads ".MainActivity null".
		return next == null ? null : next.getComponent().getShortClassName() + " " + next.getExtras();
	}

	@Test
	public void splashAdOpensTheAdvertisedBook() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The splash fetches its ad in the background; adLink is set once the answer is in.
		TestServer.await(() -> welcome.adLink != null);
		welcome.findViewById(R.id.iv_ad).performClick();
		assertEquals(".NewBookInfoActivity Bundle[{book=1}]", next(welcome));
		// Tapping the ad starts the book page with book=1 and also finishes the splash.
		assertTrue(welcome.isFinishing());

		// a link of a kind the splash doesn't know goes on to the main screen
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		server.data().getJSONObject("app").getJSONObject("splash").put("link", "shop/3");
		WelcomeActivity other = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		TestServer.await(() -> "shop/3".equals(other.adLink));
		other.findViewById(R.id.iv_ad).performClick();
		assertEquals(".MainActivity null", next(other));
	}

	@Test
	public void splashGoesOnToMainOnceWhetherTappedOrTimedOut() throws Exception {
		WelcomeActivity tapped = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Tapping the skip control hands off at once, without waiting for the timer.
		tapped.findViewById(R.id.rp_ad).performClick();
		WelcomeActivity waited = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		TestServer.await(() -> waited.isFinishing());
		// After the timed-out splash finishes, the Looper runs on a little so that a second
		// hand-off, if any, would show up.
		TestServer.settle(200);
		// the started activities of both splashes, one each
		assertEquals(".MainActivity null", next(tapped));
		assertEquals(".MainActivity null", next(waited));
		// Each splash started exactly one activity, so nothing is left for the timed-out splash.
		assertNull(next(waited));
	}

	@Test
	public void mainTabsSwitchAndContinueTheLastBook() throws Exception {
		ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = shown.get();
		// keys other than Back (volume) are left to the system
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		main.findViewById(R.id.ll_toread).performClick();
		// With no reading history, the continue tab only toasts.
		assertEquals("暂无最近阅读，快去发现", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.ll_my).performClick();
		// Without a login, the "my" tab opens the login screen.
		assertEquals(".LoginActivity null", next(main));
		main.findViewById(R.id.ll_cool).performClick();
		TestServer.settle(100);
		assertTrue(main.findViewById(R.id.ll_cool).isSelected());
		// The cool tab is selected and its fragment is shown after the Looper has run the
		// transaction.
		assertTrue(main.coolFragment.isVisible());
		// the shelf's sign-button receiver goes with the screen
		shown.destroy();
		// After the screen is destroyed, no receiver for CoolFragment.ONE_SIGN_ACTION remains
		// registered.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(CoolFragment.ONE_SIGN_ACTION)).isEmpty());

		ReadDao history = new ReadDao(main);
		// Two books are saved, book 1 with "1" and book 4 with "2". The continue tab must open
		// book 4 at chapter 401, the second saved entry.
		history.saveReadChapter("1", "{\"book\":\"1\",\"v_book\":\"星河剑歌\",\"chapter\":\"102\"}", "1");
		history.saveReadChapter("4", "{\"book\":\"4\",\"v_book\":\"夜航密案\",\"chapter\":\"401\"}", "2");
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		again.findViewById(R.id.ll_toread).performClick();
		Intent read = shadowOf(again).getNextStartedActivity();
		assertEquals(NewReadBookActivity.class.getName(), read.getComponent().getClassName());
		assertEquals("4", read.getStringExtra("book"));
		assertEquals("401", read.getStringExtra("chapter"));
	}

	/** Runs the splash with the server's version answer set, then returns the main screen it goes on to. */
	private MainActivity startWithVersion(String version, String limit) throws Exception {
		JSONObject answer = server.data().getJSONObject("app").getJSONObject("version");
		answer.put("version", version);
		// version_limit is itself a JSON string, keyed by platform, that holds the minimum
		// version.
		answer.put("version_limit", "{\"android\":\"" + limit + "\"}");
		answer.put("memo", "修复若干问题");
		// Emptied so that the wait below ends only on this run's fetch, not on info stored by an
		// earlier run.
		PrefStore.setUpdateInfo(RuntimeEnvironment.getApplication(), "");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		TestServer.await(() -> PrefStore.getUpdateInfo(welcome).contains(version));
		welcome.findViewById(R.id.rp_ad).performClick();
		Intent next = shadowOf(welcome).getNextStartedActivity();
		// Built from the splash's intent, so this main screen is the one that shows any update
		// prompt.
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	@Test
	public void updatePromptIsForcedBelowTheMinimumVersion() throws Exception {
		// Server 1.2 with minimum 1.1 puts the installed version below the minimum, so cancelling
		// the prompt finishes the main screen.
		MainActivity forced = startWithVersion("1.2", "1.1");
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(TestServer.texts(prompt.getWindow().getDecorView()).contains("修复若干问题"));
		prompt.getWindow().getDecorView().findViewById(R.id.tv_cancel).performClick();
		assertTrue(forced.isFinishing());

		// With minimum 1.0 the update is optional: cancel only dismisses the dialog, and confirm
		// starts the download.
		MainActivity optional = startWithVersion("1.2", "1.0");
		Dialog second = ShadowDialog.getLatestDialog();
		second.getWindow().getDecorView().findViewById(R.id.tv_cancel).performClick();
		assertFalse(second.isShowing());
		assertFalse(optional.isFinishing());
		second.getWindow().getDecorView().findViewById(R.id.tv_done).performClick();
		// The package is downloaded in the background; the wait ends when the install intent is
		// started.
		TestServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The downloaded file is named after the server's version, here 1.2.
		assertTrue(install.getData().getPath().endsWith("novelapp1.2.apk"));

		// Cleared so that a dialog from an earlier run can't satisfy the null check.
		ShadowDialog.reset();
		startWithVersion("1.0", "1.0");
		assertNull(ShadowDialog.getLatestDialog());

		// versions compare part by part as numbers: an installed 1.10 is newer than 1.9
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.10";
		// Installed 1.10 against server 1.9: the second parts compare as 10 > 9, so there is no
		// prompt, although "1.10" sorts before "1.9" as text.
		startWithVersion("1.9", "1.0");
		assertNull(ShadowDialog.getLatestDialog());
		// Server 1.12 is newer than 1.10 (12 > 10), and minimum 1.9 is below 1.10. The prompt is
		// therefore optional, and cancelling keeps the screen open.
		MainActivity newer = startWithVersion("1.12", "1.9");
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_cancel).performClick();
		assertFalse(newer.isFinishing());
	}

	@Test
	public void applicationStartBuildsTheEmojiStoreAndACrashRestartsAtTheSplash() throws Exception {
		// Application start builds the emoji database in the background; the wait ends once Utils
		// reports it built.
		TestServer.await(() -> Utils.isInitDb(RuntimeEnvironment.getApplication()));
		// The handler is called directly with the current thread. It must restart at the splash,
		// with FLAG_ACTIVITY_NEW_TASK set so the start works outside an activity.
		CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
		Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
