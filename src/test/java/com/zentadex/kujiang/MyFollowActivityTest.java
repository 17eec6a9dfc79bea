/*
 * Drives MyFollowActivity in its two modes, the follows list and the reading history, reached from
 * rows on the main screen. The test edits the reader account's server record directly, adding a
 * progress entry for book 4, so the history has a second row whose click must open chapter 402.
 * The open helper clicks a main-screen row, builds the activity from the started intent and
 * advances the clock past the follows' delayed first page. It then checks four states in order:
 * signed out, signed in with follows and history, an account with no history, and a member with
 * follows but nothing read.
 */
package com.zentadex.kujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.zentadex.kujiang.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The user tab's follows and reading history. */
@RunWith(RobolectricTestRunner.class)
public class MyFollowActivityTest {
	/**
	 * Kept so the test can reach the server's user records through NewBookInfoActivityTest.user.
	 */
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
	}

	static MyFollowActivity open(MainActivity main, int row) throws Exception {
		main.findViewById(row).performClick();
		// The row click only records the intent, so the activity is built from it here.
		MyFollowActivity a = Robolectric.buildActivity(MyFollowActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// The follows' first page comes 500 ms after the list first reports its (empty) end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Lets the requests started by that first page get their answers before the caller
		// asserts.
		TestServer.settle(300);
		return a;
	}

	@Test
	public void followsOpenTheBookPageAndHistoryTheReader() throws Exception {
		// Signed out, the shelf's history is refused a list: its empty page.
		MyFollowActivity out = open(CommunityTest.main(R.id.ll_cool), R.id.rl_recent);
		// The empty-history toast arrives after the refused request, so the test waits for it
		// instead of reading it at once.
		TestServer.await(() -> "您尚无阅读记录，去看看发现好文".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, out.findViewById(R.id.no_net_lay).getVisibility());
		TestServer.login("reader", "reader123");
		JSONObject progress = NewBookInfoActivityTest.user(server, "reader").getJSONObject("progress");
		// Writes book 4 at chapter 402 into the reader account's progress on the server, which
		// gives the history its second row and the chapter asserted below.
		progress.put("4", new JSONObject().fluentPut("chapter", "402").fluentPut("time", "2024-01-01 00:00:00"));
		MainActivity main = CommunityTest.main(R.id.ll_my);
		MyFollowActivity follows = open(main, R.id.rl_myfollow);
		ListView list = follows.findViewById(R.id.listView);
		// Waits on both the activity's follows list and the adapter, so the click below hits a row
		// that is already bound.
		TestServer.await(() -> follows.follows.size() == 2 && list.getAdapter().getCount() == 2);
		assertTrue(TestServer.texts(follows).contains("我的追书"));
		// The magnifier reloads the history, so only the history shows it.
		assertEquals(View.GONE, follows.findViewById(R.id.iv_search).getVisibility());
		// Row 1 opens the book page with that follow's book id as the "book" extra.
		shadowOf(list).performItemClick(1);
		Intent book = shadowOf(follows).getNextStartedActivity();
		assertEquals(NewBookInfoActivity.class.getName(), book.getComponent().getClassName());
		assertEquals(follows.follows.get(1).getBook(), book.getStringExtra("book"));
		MyFollowActivity history = open(main, R.id.rl_recent);
		ListView rows = history.findViewById(R.id.listView);
		TestServer.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		String texts = TestServer.texts(history);
		// The first row is book 1 and the second is book 4's entry added above.
		assertTrue(texts, texts.contains("最近阅读") && texts.indexOf("星河剑歌") < texts.indexOf("夜航密案"));
		assertEquals(View.VISIBLE, history.findViewById(R.id.iv_search).getVisibility());
		// Row 1 is the book 4 entry, so the reader intent carries the 402 chapter from the
		// progress record.
		shadowOf(rows).performItemClick(1);
		Intent read = shadowOf(history).getNextStartedActivity();
		assertEquals("4", read.getStringExtra("book"));
		assertEquals("402", read.getStringExtra("chapter"));
		// Someone who has read nothing: the empty page.
		TestServer.login("lanyu", "lanyu123");
		MyFollowActivity empty = open(main, R.id.rl_recent);
		TestServer.await(() -> "您尚无阅读记录，去看看发现好文".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, empty.findViewById(R.id.no_net_lay).getVisibility());
		// Follows and nothing read: each follow once, no history's empty page.
		TestServer.login("vipfan", "vip123");
		MyFollowActivity three = open(main, R.id.rl_myfollow);
		// A long settle lets any further pages load, so a follow listed twice would show as more
		// than three rows.
		TestServer.settle(1000);
		assertEquals(3, ((ListView) three.findViewById(R.id.listView)).getAdapter().getCount());
		assertEquals(View.GONE, three.findViewById(R.id.no_net_lay).getVisibility());
	}
}
