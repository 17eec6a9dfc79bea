/*
 * Runs the account flows under Robolectric against a stub server that is reset before each test.
 * Tests click real views, build whichever activity the app asked to start from the recorded
 * intent, and wait with TestServer.await or settle for asynchronous answers. They then check both
 * the app's stored preferences and the stub server's data. Several tests log in through
 * TestServer.login first, so screens open as a signed-in user.
 */
package com.zentadex.kujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import com.alibaba.fastjson.JSONObject;
import com.zentadex.kujiang.server.StubServer;
import com.zentadex.kujiang.util.PrefStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Log in by account or platform, the daily login reward, the profile, settings and log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// A new stub per test keeps users, sessions and rewards changed by one test out of the
		// next.
		server = TestServer.fresh();
	}

	/** The activity the app started last, created from the intent it built. */
	private static Activity started(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		// The intent is taken off Robolectric's record, so each started activity can be fetched
		// only once. If nothing was started, the test fails here on a null intent. setup() runs
		// create, start and resume, and the short settle lets the activity's first requests
		// answer.
		Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		TestServer.settle(100);
		return activity;
	}

	private JSONObject user(String id) {
		// Looks the user up by the user field in the stub's users array. get() throws if no such
		// user exists.
		return server.data().getJSONArray("users").stream().map(u -> (JSONObject) u).filter(u -> id.equals(u.getString("user"))).findFirst().get();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void loginIsRefusedOnAWrongPasswordAndStoredOnTheRightOne() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_my).performClick();
		Activity login = started(main);
		login.findViewById(R.id.tv_login).performClick();
		// Empty fields are refused before any request is made, which is why the wrong-password
		// toast below is counted as the second.
		assertEquals("账号密码不可为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_account, "reader");
		type(login, R.id.et_password, "wrong");
		login.findViewById(R.id.tv_login).performClick();
		TestServer.await(() -> ShadowToast.shownToastCount() == 2);
		assertFalse(login.isFinishing());
		assertEquals("", PrefStore.getAuthCode(login));

		type(login, R.id.et_password, "reader123");
		login.findViewById(R.id.tv_login).performClick();
		// Stored user info that contains the account name marks the right-password login as done.
		TestServer.await(() -> PrefStore.getUserInfo(login).contains("reader"));
		assertTrue(login.isFinishing());
		// The server's sessions map the new auth code to user 1, the account just signed in.
		assertEquals("1", server.data().getJSONObject("sessions").getString(PrefStore.getAuthCode(login)));
		TestServer.await(() -> TestServer.texts(main).contains("编辑资料"));
		// Back on the main screen, the user tab is selected and shows the profile edit entry.
		assertTrue(main.findViewById(R.id.ll_my).isSelected());
	}

	@Test
	public void platformLoginMakesTheUserAndClaimsTheDay() throws Exception {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.iv_qq).performClick();
		TestServer.await(() -> PrefStore.getUserInfo(login).contains("qq") && login.isFinishing());
		String id = JSONObject.parseObject(PrefStore.getUserInfo(login)).getString("user");
		// A list of one login day shows that the platform login also claimed today's reward.
		TestServer.await(() -> user(id).getJSONArray("login_days").size() == 1);
		assertEquals("qq user", user(id).getString("v_user"));
		TestServer.drain();
	}

	@Test
	public void dailyLoginRewardIsClaimedOnceADay() throws Exception {
		TestServer.login("reader", "reader123");
		Activity mission = Robolectric.buildActivity(MissionActivity.class).setup().get();
		TestServer.settle(300);
		mission.findViewById(R.id.rl_daymission).performClick();
		Activity reward = started(mission);
		// The first claim sets the streak to 1 and adds 50 beans.
		TestServer.await(() -> PrefStore.getContinueNum(reward) == 1);
		assertEquals(50, user("1").getIntValue("beans"));
		mission.findViewById(R.id.rl_daymission).performClick();
		Activity again = started(mission);
		TestServer.settle(500);
		// On the same day the button can no longer be pressed, and the bean count stays at 50.
		assertFalse(again.findViewById(R.id.tv_pick).isClickable());
		assertEquals(50, user("1").getIntValue("beans"));
	}

	@Test
	public void profileNameIsSavedAndATakenNameRefused() throws Exception {
		TestServer.login("reader", "reader123");
		// These values are seeded before the screen opens, so the form must show server values. im
		// is never edited, and it later proves that saving keeps untouched fields.
		user("1").fluentPut("mobile", "13900000000").fluentPut("im", "10001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_my).performClick();
		TestServer.await(() -> TestServer.texts(main).contains("编辑资料") && TestServer.texts(main).contains("reader"));
		main.findViewById(R.id.btn_edit).performClick();
		Activity profile = started(main);
		assertEquals("reader", ((EditText) profile.findViewById(R.id.et_name)).getText().toString());
		assertEquals("13900000000", ((EditText) profile.findViewById(R.id.et_phone)).getText().toString());
		type(profile, R.id.et_name, "vipfan");
		profile.findViewById(R.id.tv_save).performClick();
		// A name already used by another account is refused, and the form stays open.
		TestServer.await(() -> "昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(profile.isFinishing());
		type(profile, R.id.et_name, "读书人");
		type(profile, R.id.et_phone, "13800000000");
		profile.findViewById(R.id.tv_save).performClick();
		TestServer.await(() -> profile.isFinishing());
		assertEquals("读书人", user("1").getString("v_user"));
		assertEquals("13800000000", user("1").getString("mobile"));
		assertEquals("10001", user("1").getString("im"));
	}

	@Test
	public void settingsKeepVolumeKeysAndLogOutReturnsHome() throws Exception {
		TestServer.login("reader", "reader123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_my).performClick();
		TestServer.await(() -> TestServer.texts(main).contains("编辑资料"));
		main.findViewById(R.id.iv_set).performClick();
		Activity settings = started(main);
		settings.findViewById(R.id.rl_keyturn).performClick();
		// One press on the volume-key row turns the setting off.
		assertFalse(PrefStore.isKeyturn(settings));
		settings.findViewById(R.id.rl_logout).performClick();
		TestServer.settle(100);
		assertTrue(settings.isFinishing());
		// Logging out clears the auth code and sends the main screen back to its find tab.
		assertEquals("", PrefStore.getAuthCode(main));
		assertTrue(main.findViewById(R.id.ll_find).isSelected());
		main.findViewById(R.id.ll_my).performClick();
		// Without a session, the user tab starts the login screen instead of showing a profile.
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void avatarPickedIsShownUploadedAndShownOnTheUserTab() throws Exception {
		TestServer.login("reader", "reader123");
		ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class).setup();
		tab.get().findViewById(R.id.ll_my).performClick();
		TestServer.await(() -> TestServer.texts(tab.get()).contains("reader"));
		tab.get().findViewById(R.id.btn_edit).performClick();
		Activity profile = started(tab.get());
		profile.findViewById(R.id.iv_head).performClick();
		File png = new File(profile.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The picked image is delivered as the result of the pending pick request, as a file URI
		// pointing to a 4 by 4 PNG.
		shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		assertEquals(4, ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.iv_head)).getDrawable()).getBitmap().getWidth());
		TestServer.await(() -> user("1").getString("avatar").contains("avatar1-"));
		// The tab is paused and resumed. The wait then ends once the image loader's memory cache
		// holds the new avatar URI.
		tab.pause().resume();
		String avatar = user("1").getString("avatar");
		TestServer.await(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri(avatar, ImageLoader.getInstance().getMemoryCache()).isEmpty());
	}
}
