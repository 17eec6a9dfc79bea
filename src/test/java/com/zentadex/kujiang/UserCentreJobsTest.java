/*
 * Drives the user tab and the screens reached from it through Robolectric, against a StubServer
 * that is rebuilt before every test so each test starts from the same seeded data. Each test gets
 * the tab from userTab, then reaches deeper screens by chaining CentreSteps.open from the activity
 * it already has. Work that depends on the server is waited for with TestServer.await, which polls
 * a condition until it holds. Results are checked in two places: on screen through
 * TestServer.texts, and in the server's live JSON data through reader().
 */
package com.zentadex.kujiang;

import static com.zentadex.kujiang.CentreSteps.open;
import static com.zentadex.kujiang.CentreSteps.userTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zentadex.kujiang.server.StubServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user centre: the 我的 tab, messages, notices, missions, the bean store, gifts and prizes. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreJobsTest {
	/**
	 * Reassigned in setUp before every test; reader() and the session-clearing step read the same
	 * instance.
	 */
	StubServer server;

	@Before
	public void setUp() throws Exception {
		// A fresh server per test keeps spending from carrying over between tests; the bean
		// balances and gift lists asserted below would drift otherwise.
		server = TestServer.fresh();
	}

	/**
	 * Reads the first entry of the server's users array, which the assertions treat as the reader
	 * account. It reads live data, so changes the app makes through the server show up here
	 * without another request.
	 */
	private JSONObject reader() {
		return server.data().getJSONArray("users").getJSONObject(0);
	}

	/**
	 * Presses the positive button of the most recently shown dialog. It must come after the click
	 * that opens that dialog, or it presses an older dialog's button or fails on null.
	 */
	private static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void userTabShowsAccountAndOpensWallet() throws Exception {
		Activity main = userTab("reader", "reader123");
		String texts = TestServer.texts(main);
		// TestServer.texts joins a label and its value with a newline and two spaces, so these
		// expected strings depend on how the rows nest their views.
		assertTrue(texts.contains("钱包\n  300") && texts.contains("巡书券商城\n  40"));
		// The screen behind rl_kubi must show the same 300 that the tab shows in its first row.
		assertTrue(TestServer.texts(open(main, R.id.rl_kubi)).contains("300"));
	}

	@Test
	public void unreadCountAndNoticeDotClearedByReadingNotices() throws Exception {
		Activity main = userTab("reader", "reader123");
		// The unread count and the dot arrive from the server after the tab opens, so both are
		// awaited together before the notices screen is opened.
		TestServer.await(() -> main.findViewById(R.id.v_dot).getVisibility() == View.VISIBLE
				&& "2".equals(((TextView) main.findViewById(R.id.tv_msgnum)).getText().toString()));
		Activity notices = open(main, R.id.rl_tuisong);
		// The wait lasts until all three notices have loaded, and that loading is what clears the
		// dot. A new user tab is then opened to see whether the dot comes back.
		TestServer.await(() -> ((ListView) notices.findViewById(R.id.lv_tuisong)).getCount() == 3);
		Activity again = userTab("reader", "reader123");
		// Waiting for something to disappear cannot be expressed as an await condition, so the new
		// tab gets a fixed settle time to load its counts before the check.
		TestServer.settle(300);
		assertEquals(View.GONE, again.findViewById(R.id.v_dot).getVisibility());
	}

	@Test
	public void messagesByCategory() throws Exception {
		Activity messages = open(userTab("reader", "reader123"), R.id.rl_message);
		// The messages screen shows one count per category; a reply count of 1 marks that the
		// counts have loaded.
		TestServer.await(() -> TestServer.texts(messages).contains("回复\n  1"));
		Activity sys = open(messages, R.id.rl_info);
		TestServer.await(() -> TestServer.texts(sys).contains("你的守护已到期"));
		assertTrue(TestServer.texts(sys).contains("欢迎来到酷匠"));
		// With the session ended, a pull to refresh is refused: the spinner stops.
		server.data().getJSONObject("sessions").clear();
		// setRefreshing(true) only shows the spinner and does not call the listener, so onRefresh
		// is called directly to send the refused request.
		SwipeRefreshLayout pull = (SwipeRefreshLayout) sys.findViewById(R.id.swipe_refresh_layout);
		pull.setRefreshing(true);
		((MessageListActivity) sys).onRefresh();
		// Runs the pending work so the refusal has been handled before the spinner state is
		// checked.
		TestServer.drain();
		assertFalse(pull.isRefreshing());
	}

	@Test
	public void missionClaimedOnlyOnceDone() throws Exception {
		Activity main = userTab("reader", "reader123");
		Activity mission = open(main, R.id.rl_renwu);
		// The login-reward row starts in its unfinished state, so a tap must be refused with a
		// toast and nothing claimed.
		TestServer.await(() -> TestServer.texts(mission).contains("领取今日登录奖励（5巡书券）\n  未完成"));
		mission.findViewById(R.id.tv_daystate).performClick();
		TestServer.await(() -> "任务还没有完成".equals(ShadowToast.getTextOfLatestToast()));
		// Completes the task on the server by posting the login-bean request with the auth code
		// the app stored. A new mission screen is then opened so the list is fetched again.
		TestServer.post("user/get_user_login_bean", "", com.zentadex.kujiang.util.PrefStore.getAuthCode(mission));
		Activity done = open(main, R.id.rl_renwu);
		// The balance reads 50 and the row now offers the claim; one tap adds the 5-bean reward,
		// giving 50 + 5 = 55 and a claimed row.
		TestServer.await(() -> TestServer.texts(done).contains("巡书券：50\n") && TestServer.texts(done).contains("（5巡书券）\n  领取"));
		done.findViewById(R.id.tv_daystate).performClick();
		TestServer.await(() -> TestServer.texts(done).contains("巡书券：55\n") && TestServer.texts(done).contains("（5巡书券）\n  已领取"));
	}

	@Test
	public void beanStoreExchangeAndShortBeans() throws Exception {
		Activity store = open(userTab("reader", "reader123"), R.id.rl_beanstore);
		ListView gifts = (ListView) store.findViewById(R.id.lv_gift);
		// Waits on laid-out child rows rather than the adapter count, because getChildAt below
		// needs rows that actually exist.
		TestServer.await(() -> gifts.getChildCount() == 3);
		// Exchanging the third gift leaves a balance of 20. The first gift then costs more than 20
		// and is refused, and the server still holds 20 beans and three gifts, as after the first
		// exchange.
		gifts.getChildAt(2).findViewById(R.id.tv_gift_change).performClick();
		confirm();
		TestServer.await(() -> TestServer.texts(store).contains("我的巡书券：20"));
		gifts.getChildAt(0).findViewById(R.id.tv_gift_change).performClick();
		confirm();
		TestServer.await(() -> "巡书券不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(20, reader().getIntValue("beans"));
		assertEquals(3, reader().getJSONArray("gifts").size());
	}

	@Test
	public void dailyGiftBoughtOnceAndOthersCountDown() throws Exception {
		// The daily-gift screen is reached from the bean store through tv_gift_activity.
		Activity daily = open(open(userTab("reader", "reader123"), R.id.rl_beanstore), R.id.tv_gift_activity);
		ListView gifts = (ListView) daily.findViewById(R.id.lv_gift);
		TestServer.await(() -> gifts.getChildCount() == 2);
		TextView countdown = (TextView) gifts.getChildAt(1).findViewById(R.id.tv_count_down);
		String before = countdown.getText().toString();
		// Each poll advances the main looper by 100 ms, so the timer posts that update the
		// countdown get to run. The wait passes once the text has changed at least once.
		TestServer.await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return !countdown.getText().toString().equals(before);
		});
		assertTrue(TestServer.texts(gifts.getChildAt(1)).contains("未开始"));
		gifts.getChildAt(0).findViewById(R.id.tv_gift_change).performClick();
		confirm();
		TestServer.await(() -> TestServer.texts(daily).contains("已兑换"));
		// Buying the first daily gift leaves 35 beans on the server.
		assertEquals(35, reader().getIntValue("beans"));
		// Clearing the dialog record means the null check below proves the second tap opened no
		// dialog, rather than finding the earlier confirm dialog.
		ShadowDialog.reset();
		gifts.getChildAt(0).findViewById(R.id.tv_gift_change).performClick();
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void deliveryAddressRefusedEmptyAndKept() throws Exception {
		Activity store = open(userTab("reader", "reader123"), R.id.rl_beanstore);
		MyGiftActivity gifts = (MyGiftActivity) open(store, R.id.tv_my_gift);
		ListView list = (ListView) gifts.findViewById(R.id.lv_gift);
		TestServer.await(() -> list.getChildCount() == 2);
		// The check action on the second row opens the address popup; its views are reached
		// through the activity's addressPopup field.
		list.getChildAt(1).findViewById(R.id.tv_gift_check).performClick();
		View popup = gifts.addressPopup.getContentView();
		((EditText) popup.findViewById(R.id.et_phone)).setText("13900000000");
		((EditText) popup.findViewById(R.id.et_name)).setText("李四");
		// This confirm is made with the address still empty. It is refused locally with a toast
		// and no request, so it is asserted at once without waiting.
		popup.findViewById(R.id.tv_confirm).performClick();
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) popup.findViewById(R.id.et_address)).setText("上海市某路2号");
		popup.findViewById(R.id.tv_confirm).performClick();
		// The await polls this same JSON object, so it passes only if the server updates this gift
		// entry in place.
		JSONObject gift = reader().getJSONArray("gifts").getJSONObject(1);
		TestServer.await(() -> gift.getBooleanValue("is_complete"));
		assertEquals("上海市某路2号", gift.getString("address"));
		Activity again = open(store, R.id.tv_my_gift);
		// A reopened gift list loads the saved state again and shows that row with the action for
		// viewing its delivery details.
		TestServer.await(() -> TestServer.texts(again).contains("定制书签\n  查看收货信息"));
	}

	@Test
	public void prizesLeadToRecharge() throws Exception {
		Activity prizes = open(userTab("reader", "reader123"), R.id.rl_jiangpin);
		ListView list = (ListView) prizes.findViewById(R.id.lv_gift);
		TestServer.await(() -> TestServer.texts(prizes).contains("充值返利券"));
		// The recharge action on the first prize row starts RechargeActivity; CentreSteps.started
		// reports which activity was launched.
		list.getChildAt(0).findViewById(R.id.tv_recharge).performClick();
		assertTrue(CentreSteps.started(prizes) instanceof RechargeActivity);
	}
}
