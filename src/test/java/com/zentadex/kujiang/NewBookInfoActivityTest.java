/*
 * Tests the book page NewBookInfoActivity against the stub server: what it shows, following, the
 * daily sign-in, reviews with likes, pins, bans and deletes, the event popup and gift rain,
 * rewards, and the shelf's one-key sign-in. The static helpers open and user are shared with the
 * other test classes. open waits until every load flag of the page has cleared, and user returns a
 * live account record from the server's data, so tests can read and change server state directly.
 * Several tests post straight to the server through TestServer.post with a session token to check
 * refusals that the page itself never shows.
 */
package com.zentadex.kujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zentadex.kujiang.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The book page and what it does itself: follow, sign in, reviews. */
@RunWith(RobolectricTestRunner.class)
public class NewBookInfoActivityTest {
	/**
	 * Set per test in setUp, so the helpers always see the server state of the current test.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
	}

	/** Opens a book's page as the book lists do (extra book: the id as a string) and waits for its reviews. */
	public static NewBookInfoActivity open(String book) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBookInfoActivity.class);
		intent.putExtra("book", book);
		final NewBookInfoActivity page = Robolectric.buildActivity(NewBookInfoActivity.class, intent).setup().get();
		// Waits for the review adapter and for the recommend, main and follow-state requests to
		// finish. Returning earlier would let callers see half-filled views, or click while the
		// follow state is still unknown.
		TestServer.await(() -> page.reviewAdapter != null && !page.recommendLoading && !page.isLoading && !page.followRequesting);
		return page;
	}

	/**
	 * Finds an account by its v_user name in the server's users array and returns the live object,
	 * so a change made through it is a change on the server.
	 */
	public static JSONObject user(StubServer server, String name) {
		for (Object u : server.data().getJSONArray("users")) {
			if (name.equals(((JSONObject) u).getString("v_user"))) {
				return (JSONObject) u;
			}
		}
		// A name missing from the data fails the test at once with that name, instead of returning
		// null.
		throw new AssertionError(name);
	}

	private static ViewGroup reviewRows(NewBookInfoActivity page) {
		return (ViewGroup) page.findViewById(R.id.ll_review_container);
	}

	@Test
	@Config(qualifiers = "w240dp-h320dp")
	public void showsTheBookWithItsReviewsProductsGuardsAndSameBooks() throws Exception {
		TestServer.login("reader", "reader123");
		NewBookInfoActivity page = open("1");
		String texts = TestServer.texts(page);
		assertTrue(texts, texts.contains("星河剑歌") && texts.contains("北冥有鱼") && texts.contains("最新: 第六章 星河倒悬"));
		// Two top-level review rows; the replies checked next show inside them as "name: text".
		assertEquals(2, reviewRows(page).getChildCount());
		assertTrue(texts, texts.contains("节奏稍慢，但是文笔很稳。") && texts.contains("设定很有意思，断剑里的星河记忆太浪漫了。"));
		assertTrue(texts, texts.contains("reader: 同感，追了！") && texts.contains("lanyu: 星河那段写得真好"));
		assertTrue(texts, texts.contains("星河剑歌 断剑书签") && texts.contains("星河剑歌 星图抱枕") && texts.contains("2000酷币"));
		assertTrue(texts, texts.contains("白金守护") && texts.contains("我的粉丝值"));
		// The same-books list under the page holds three entries.
		assertEquals(3, page.recommendList.getAdapter().getCount());
		page.findViewById(R.id.iv_read).performClick();
		Intent reader = shadowOf(page).getNextStartedActivity();
		assertEquals(NewReadBookActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals("1", reader.getStringExtra("book"));
		// The catalog never opened: the reader starts at the first chapter, with its text.
		NewReadBookActivity read = Robolectric.buildActivity(NewReadBookActivity.class, reader).setup().get();
		// The title is awaited because the first chapter's text is fetched after the reader
		// starts.
		TestServer.await(() -> "第一章 断剑".equals(NewReadBookActivityTest.title(read)));
		assertTrue(read.currentChapter.getContent().startsWith("　　雨下了一整夜。"));
	}

	@Test
	public void followThenUnfollowAndTheLoginGate() throws Exception {
		NewBookInfoActivity guest = open("2");
		// A guest's follow tap opens the login screen instead of sending a request.
		guest.followButton.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

		TestServer.login("reader", "reader123");
		final NewBookInfoActivity page = open("2");
		assertEquals(View.VISIBLE, page.followButton.getVisibility());
		page.followButton.performClick();
		// The page's following flag and the finished request together mean the server has
		// answered.
		TestServer.await(() -> page.following && !page.followRequesting);
		assertTrue(user(server, "reader").getJSONObject("follows").containsKey("2"));
		assertEquals(View.VISIBLE, page.unfollowButton.getVisibility());
		assertEquals(View.GONE, page.followButton.getVisibility());

		page.unfollowButton.performClick();
		TestServer.await(() -> !page.following && !page.followRequesting);
		assertFalse(user(server, "reader").getJSONObject("follows").containsKey("2"));
		assertEquals(View.VISIBLE, page.followButton.getVisibility());

		// Book 1 is already followed by this account in the server's data, so its page opens with
		// the unfollow button showing.
		NewBookInfoActivity followed = open("1");
		assertEquals(View.VISIBLE, followed.unfollowButton.getVisibility());
	}

	@Test
	public void signsInOnceADay() throws Exception {
		TestServer.login("reader", "reader123");
		final NewBookInfoActivity page = open("1");
		page.signInButton.performClick();
		TestServer.await(() -> page.signedIn);
		// The first book's signs map, under key "1", holds one entry for the signing account after
		// a single sign-in.
		JSONArray days = server.data().getJSONArray("books").getJSONObject(0).getJSONObject("signs").getJSONArray("1");
		assertEquals(1, days.size());
		assertEquals(View.GONE, page.signInButton.getVisibility());
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("连续签到1天"));

		// A reopened page reads the sign state back from the server: the button is hidden and the
		// count is shown.
		NewBookInfoActivity again = open("1");
		assertEquals(View.GONE, again.signInButton.getVisibility());
		assertEquals("已连续签到1天", again.signInCount.getText().toString());
		assertEquals("今天已经签过到了",
				TestServer.post("book/sign", "book=1", server.data().getJSONObject("sessions").keySet().iterator().next()).getJSONObject("header").getString("message"));
	}

	/** The option bar that a review row's more button opens. */
	private static View options(NewBookInfoActivity page, int row) {
		// Taps the row's more button, then takes the newest popup, which is the option bar just
		// opened.
		reviewRows(page).getChildAt(row).findViewById(R.id.iv_option).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup.getContentView();
	}

	@Test
	public void reviewsComeNewestFirstPinnedOnTopAndAreLikedOnce() throws Exception {
		TestServer.login("lanyu", "lanyu123");
		final NewBookInfoActivity page = open("1");
		// Newest first: review 7 is above review 1 while neither is pinned.
		assertEquals("7", page.reviewList.get(0).getReview());
		assertEquals("1", page.reviewList.get(1).getReview());
		View bar = options(page, 1);
		// A plain reader's bar hides the pin and ban options.
		assertEquals(View.GONE, bar.findViewById(R.id.ll_zhiding).getVisibility());
		assertEquals(View.GONE, bar.findViewById(R.id.ll_feng).getVisibility());
		bar.findViewById(R.id.ll_zan).performClick();
		// The like raises row 1's count to 2, and the server's zan list for that review gets the
		// liking account's id "4".
		TestServer.await(() -> "2".equals(page.reviewList.get(1).getZan_count()));
		assertTrue(server.data().getJSONArray("reviews").getJSONObject(0).getJSONArray("zan").contains("4"));
		// The second like is refused with a toast, and the count stays at 2.
		options(page, 1).findViewById(R.id.ll_zan).performClick();
		TestServer.await(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", page.reviewList.get(1).getZan_count());

		// Pins review 1 by posting as the author account, using the session that login returns.
		TestServer.post("review/set_order_to_top", "book=1&review=1", TestServer.login("writer", "writer123"));
		NewBookInfoActivity pinned = open("1");
		assertEquals("1", pinned.reviewList.get(0).getReview());
		// After the pin, review 1 comes first although it is older, and its row shows the pinned
		// mark.
		assertEquals(View.VISIBLE, reviewRows(pinned).getChildAt(0).findViewById(R.id.tv_zhiding).getVisibility());
	}

	@Test
	public void theBooksAuthorPinsBansAndDeletesReviews() throws Exception {
		TestServer.login("writer", "writer123");
		final NewBookInfoActivity page = open("1");
		// The author account opens its own book as a super reviewer, which shows the ban option.
		assertTrue(page.superReviewer);
		View bar = options(page, 1);
		assertEquals(View.VISIBLE, bar.findViewById(R.id.ll_feng).getVisibility());
		bar.findViewById(R.id.ll_zhiding).performClick();
		// Pinning sets the review's order to "1" in the page's list and sets top on the server's
		// review.
		TestServer.await(() -> "1".equals(page.reviewList.get(1).getOrder()));
		assertTrue(server.data().getJSONArray("reviews").getJSONObject(0).getBooleanValue("top"));
		assertEquals(View.VISIBLE, reviewRows(page).getChildAt(1).findViewById(R.id.tv_zhiding).getVisibility());

		options(page, 0).findViewById(R.id.ll_feng).performClick();
		// The book's bans object is awaited to exist, since it is read only after the first ban.
		TestServer.await(() -> server.data().getJSONArray("books").getJSONObject(0).getJSONObject("bans") != null);
		assertTrue(server.data().getJSONArray("books").getJSONObject(0).getJSONObject("bans").containsKey("4"));

		options(page, 0).findViewById(R.id.ll_delete).performClick();
		((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog())
				.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		TestServer.await(() -> page.reviewList.size() == 1);
		assertEquals(1, reviewRows(page).getChildCount());
		// The server's reviews array reads four after the delete.
		assertEquals(4, server.data().getJSONArray("reviews").size());
	}

	@Test
	public void theEventPopupSendsAHongbaoAndTheGiftRainGivesAPrize() throws Exception {
		TestServer.login("lanyu", "lanyu123");
		final NewBookInfoActivity page = open("1");
		// The event's id is loaded after the page's other requests, so the banner is checked only
		// once it has arrived.
		TestServer.await(() -> page.activityId != null);
		assertEquals(View.VISIBLE, page.activityBanner.getVisibility());
		page.findViewById(R.id.tv_gift_activity).performClick();
		TestServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		View event = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(TestServer.texts(event).contains("为喜欢的作品送红包"));
		// The third option is refused for a short balance; the second then succeeds, logs one
		// hongbao and leaves the account's amount at 0.
		event.findViewById(R.id.rl_activity3).performClick();
		event.findViewById(R.id.tv_activity_pay).performClick();
		TestServer.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
		event.findViewById(R.id.rl_activity2).performClick();
		event.findViewById(R.id.tv_activity_pay).performClick();
		TestServer.await(() -> ShadowToast.getTextOfLatestToast().startsWith("赠送中红包成功"));
		assertEquals(1, server.data().getJSONArray("hongbao_log").size());
		assertEquals(0, user(server, "lanyu").getIntValue("amount"));

		page.activityBanner.performClick();
		assertEquals(View.VISIBLE, page.giftRainView.getVisibility());
		// Advancing the main looper by 6 seconds runs the gift rain to its end, which hides the
		// rain and shows the prize.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
		TestServer.await(() -> page.rewardLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, page.rewardInfo.getVisibility());
		assertEquals(View.GONE, page.giftRainView.getVisibility());
		assertEquals("书签", page.rewardName.getText().toString());
	}

	@Test
	public void anEventOfOneOptionKeepsItWhenAnEmptySlotIsTapped() throws Exception {
		// A bare Activity hosts the popup, so this runs without the book page or the server.
		android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		com.zentadex.kujiang.entity.ActivityBody body = com.alibaba.fastjson.JSON.parseObject("{\"id\": \"a1\", \"intro\": \"送红包\", \"rule\": \"规则\","
				+ " \"img\": [{\"img_price\": \"1\", \"img_url\": \"\", \"img_name\": \"小红包\"}]}", com.zentadex.kujiang.entity.ActivityBody.class);
		new com.zentadex.kujiang.util.ActivityPopupWindow(host, body, 1).show(host.getWindow().getDecorView());
		View event = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// rl_activity2 has no image behind it, since the event lists one; the tap leaves
		// rl_activity1 selected.
		event.findViewById(R.id.rl_activity2).performClick();
		assertTrue(event.findViewById(R.id.rl_activity1).isSelected());
	}

	@Test
	public void aRewardGivenBeforeItsTypesArriveSendsNothing() throws Exception {
		TestServer.login("lanyu", "lanyu123");
		NewBookInfoActivity page = open("1");
		page.findViewById(R.id.btn_dashang).performClick();
		View reward = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((android.widget.EditText) reward.findViewById(R.id.et_dashang_num)).setText("1");
		// Sends a reward of 1 straight after the popup opens; drain lets every pending request
		// finish before the server's rewards list is counted.
		reward.findViewById(R.id.tv_godashang).performClick();
		TestServer.drain();
		assertEquals(1, server.data().getJSONArray("rewards").size());
	}

	@Test
	public void oneKeySignInOnTheShelfIsForMembersOnly() throws Exception {
		TestServer.login("vipfan", "vip123");
		// A bare FragmentActivity hosts the shelf fragment, committed at once so its view exists.
		android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
		com.zentadex.kujiang.fragment.CoolFragment shelf = new com.zentadex.kujiang.fragment.CoolFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shelf).commitNow();
		// On the shelf this iv_search view is the one-key sign-in button, shown to a member.
		View sign = shelf.getView().findViewById(R.id.iv_search);
		assertEquals(View.VISIBLE, sign.getVisibility());
		sign.performClick();
		TestServer.await(() -> "一键签到成功，共签到3本".equals(ShadowToast.getTextOfLatestToast()));
		for (int i = 0; i < 3; i++) {
			// Each of the first three books gets a sign under key "2", the signing member's id.
			assertTrue(server.data().getJSONArray("books").getJSONObject(i).getJSONObject("signs").containsKey("2"));
		}
		assertEquals("一键签到为会员专享",
				TestServer.post("book/one_key_sign", "", TestServer.login("reader", "reader123")).getJSONObject("header").getString("message"));
	}
}
