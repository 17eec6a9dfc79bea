/*
 * Robolectric tests of the community screens, run against a StubServer whose JSON data the tests
 * both seed and read back. Replies, threads, follows and bans are checked in server.data() to
 * confirm what the app sent. Each test starts from setUp's fresh server and login, and some tests
 * log in again as other users partway through. Screens are reached by tapping in MainActivity, or
 * by building an activity from the intent the app recorded. TestServer.await and settle pump the
 * main looper while background requests finish.
 */
package com.zentadex.kujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zentadex.kujiang.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The community: the feed, a thread and its replies, a new post; the shelf tab. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
	/**
	 * This holds the live JSON that the app's requests read and change, so tests edit it to set up
	 * their cases.
	 */
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
		// Every test begins logged in as this user unless it logs in again.
		TestServer.login("reader", "reader123");
	}

	/**
	 * Settles both after setup and after the tab tap, so that the start-up requests and the tab's
	 * requests are both answered.
	 */
	static MainActivity main(int tab) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestServer.settle(300);
		main.findViewById(tab).performClick();
		TestServer.settle(300);
		return main;
	}

	/**
	 * Matches on the thread's review field and returns null for an unknown id. Callers chain calls
	 * on the result, so an unknown id ends in a NullPointerException.
	 */
	JSONObject thread(String id) {
		for (Object t : server.data().getJSONArray("threads")) {
			if (id.equals(((JSONObject) t).getString("review"))) {
				return (JSONObject) t;
			}
		}
		return null;
	}

	@Test
	public void feedOpensThreadWhereRepliesLoadPageByPageAndAReplyIsSent() throws Exception {
		// Thread 1 already has one reply, so adding 24 gives 25. The app shows them as a first
		// page of 20 and a second page of 5.
		JSONArray replies = thread("1").getJSONArray("replies");
		for (int i = 0; i < 24; i++) {
			replies.add(new JSONObject().fluentPut("replyone", "r" + i).fluentPut("user", "2").fluentPut("content", "回复" + i)
					.fluentPut("create_time", "2024-01-01 00:00:00").fluentPut("zan", new JSONArray()).fluentPut("replytwo", new JSONArray()));
		}
		MainActivity main = main(R.id.ll_shequ);
		ListView feed = main.findViewById(R.id.lv_shequ);
		TestServer.await(() -> feed.getAdapter() != null && feed.getAdapter().getCount() >= 3);
		assertTrue(TestServer.texts(feed).contains("本月推书帖"));
		// The item click only records an intent, which is then used to build TieziActivity.
		shadowOf(feed).performItemClick(0);
		Intent open = shadowOf(main).getNextStartedActivity();
		TieziActivity tiezi = Robolectric.buildActivity(TieziActivity.class, open).setup().get();
		ListView list = tiezi.findViewById(R.id.lv_reply);
		TestServer.await(() -> tiezi.replies.size() == 20);
		// Scrolled to the end, the next page comes: all 25 replies.
		tiezi.replyList.setSelection(tiezi.replies.size());
		TestServer.settle(100);
		// The listener is told that the last three rows are visible and then that scrolling has
		// stopped. This pair brings in the second page of 5.
		new TieziScrollListener(tiezi).onScroll(list, list.getCount() - 3, 3, list.getCount());
		new TieziScrollListener(tiezi).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TestServer.await(() -> tiezi.replies.size() == 25);
		// An empty reply is refused; a reply is kept by the server.
		tiezi.findViewById(R.id.tv_post).performClick();
		// The toast is read right after the click, so the empty-content refusal happens without
		// any request.
		assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
		((EditText) tiezi.findViewById(R.id.et_comment)).setText("同推");
		tiezi.findViewById(R.id.tv_post).performClick();
		// This array is the server's own, so its size grows when the server stores the reply.
		TestServer.await(() -> replies.size() == 26);
		assertEquals("同推", replies.getJSONObject(25).getString("content"));
		TestServer.drain();
	}

	@Test
	public void postANewThreadAndAnEmptyOneIsRefused() throws Exception {
		MainActivity main = main(R.id.ll_shequ);
		main.findViewById(R.id.iv_post).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		PostTieziActivity post = Robolectric.buildActivity(PostTieziActivity.class, open).setup().get();
		post.findViewById(R.id.tv_post).performClick();
		assertEquals("标题和内容都不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) post.findViewById(R.id.et_title)).setText("新帖");
		((EditText) post.findViewById(R.id.et_content)).setText("大家好");
		post.findViewById(R.id.tv_post).performClick();
		// The server data starts with three threads, so a successful post makes four.
		int before = 3;
		TestServer.await(() -> server.data().getJSONArray("threads").size() == before + 1);
		// On success the post screen finishes and returns RESULT_OK.
		TestServer.await(post::isFinishing);
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(post).getResultCode());
	}

	@Test
	public void shelfListsFollowedBooks() throws Exception {
		MainActivity main = main(R.id.ll_cool);
		ListView follows = main.findViewById(R.id.listView);
		// The list has header rows, so these are subtracted to count only the two followed books.
		TestServer.await(() -> follows.getAdapter() != null && follows.getAdapter().getCount() - follows.getHeaderViewsCount() == 2);
		String texts = TestServer.texts(follows);
		assertTrue(texts, texts.contains("星河剑歌") && texts.contains("夜航密案"));
	}

	@Test
	public void shelfSwipeDeleteUnfollowsAndARefusalKeepsTheRow() throws Exception {
		MainActivity main = main(R.id.ll_cool);
		ListView follows = main.findViewById(R.id.listView);
		// A count of three is the header plus the two followed books.
		TestServer.await(() -> follows.getAdapter() != null && follows.getAdapter().getCount() == 3);
		JSONObject mine = NewBookInfoActivityTest.user(server, "reader").getJSONObject("follows");
		// Dropped elsewhere already: the server refuses and the row stays.
		String first = ((com.zentadex.kujiang.entity.Follow) follows.getAdapter().getItem(1)).getBook();
		mine.remove(first);
		((ViewGroup) follows.getChildAt(1)).getChildAt(1).performClick();
		TestServer.await(() -> "还没有追这本书".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, follows.getAdapter().getCount());
		((ViewGroup) follows.getChildAt(2)).getChildAt(1).performClick();
		// The second book's unfollow succeeds, so its row goes and the user's follows end up
		// empty.
		TestServer.await(() -> follows.getAdapter().getCount() == 2);
		assertTrue(mine.isEmpty());
	}

	/**
	 * Opens the thread directly through its review extra, then settles so that the reply rows
	 * exist for options().
	 */
	static TieziActivity openThread(String review) throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TieziActivity.class).putExtra("review", review);
		TieziActivity t = Robolectric.buildActivity(TieziActivity.class, i).setup().get();
		TestServer.await(() -> t.replies.size() > 0);
		TestServer.settle(100);
		return t;
	}

	/** The option popup of the thread's first reply. */
	static View options(TieziActivity t) throws Exception {
		// The popup is read as the application's latest popup window, so it must be read before
		// another popup opens.
		t.replyList.getChildAt(1).findViewById(R.id.iv_option).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup.getContentView();
	}

	@Test
	public void threadReplyLikedOnceThenItsPosterBlockedAndTheReplyDeletedByTheThreadsPoster() throws Exception {
		// Logged in as this user, the popup hides delete and block. The next login shows both,
		// which the later taps rely on.
		TestServer.login("lanyu", "lanyu123");
		View others = options(openThread("1"));
		assertEquals(View.GONE, others.findViewById(R.id.ll_delete).getVisibility());
		assertEquals(View.GONE, others.findViewById(R.id.ll_block).getVisibility());
		TestServer.login("vipfan", "vip123");
		TieziActivity t = openThread("1");
		// This reply is the server's live object, so its zan list and its removal are visible here
		// directly.
		JSONObject reply = thread("1").getJSONArray("replies").getJSONObject(0);
		options(t).findViewById(R.id.ll_zan).performClick();
		// The liker's id goes into zan, and with one like the popup's count reads 1.
		TestServer.await(() -> reply.getJSONArray("zan").contains("2"));
		TestServer.settle(200);
		View popup = options(t);
		assertEquals("1", ((TextView) popup.findViewById(R.id.tv_zan_num)).getText().toString());
		popup.findViewById(R.id.ll_zan).performClick();
		TestServer.await(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
		// Each action reopens options, because every tap is made on a newly shown popup.
		options(t).findViewById(R.id.ll_block).performClick();
		// community_bans may be missing until the first ban, hence the null check.
		TestServer.await(() -> server.data().getJSONArray("community_bans") != null && server.data().getJSONArray("community_bans").contains("1"));
		options(t).findViewById(R.id.ll_delete).performClick();
		TestServer.await(() -> thread("1").getJSONArray("replies").isEmpty());
		TestServer.drain();
	}

	/** The device's photo library as the picker reads it. */
	public static class Photos extends ContentProvider {
		/**
		 * Must be set before the provider is queried. query ignores its arguments and returns one
		 * DATA row per path, so a null array throws.
		 */
		static String[] paths;

		public boolean onCreate() { return true; }

		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			for (String p : paths) {
				c.addRow(new Object[] {p});
			}
			return c;
		}

		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String where, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}

	@Test
	public void postWithPicturesUpToNine() throws Exception {
		// Ten files are one more than the nine pictures the picker allows.
		Photos.paths = new String[10];
		for (int i = 0; i < 10; i++) {
			File f = File.createTempFile("photo" + i, ".png");
			new FileOutputStream(f).close();
			Photos.paths[i] = f.getPath();
		}
		// Registers Photos under the MediaStore authority so that the picker's image query reaches
		// it.
		Robolectric.buildContentProvider(Photos.class).create(MediaStore.AUTHORITY);
		PostTieziActivity post = Robolectric.buildActivity(PostTieziActivity.class).setup().get();
		post.findViewById(R.id.iv_pic).performClick();
		android.app.Dialog picker = ShadowDialog.getLatestDialog();
		GridView grid = picker.findViewById(R.id.gv_img);
		for (int i = 0; i < 10; i++) {
			// Each getView builds a new row from a null convertView and ticks its checkbox. The
			// tenth tick is refused with the toast and leaves that box unchecked.
			grid.getAdapter().getView(i, null, grid).findViewById(R.id.cb_select).performClick();
		}
		assertEquals("你最多只能选择9张图片", ShadowToast.getTextOfLatestToast());
		assertEquals(9, post.imageList.size());
		assertTrue(!((CheckBox) grid.getAdapter().getView(9, null, grid).findViewById(R.id.cb_select)).isChecked());
		picker.findViewById(R.id.tv_done).performClick();
		assertEquals(9, ((GridView) post.findViewById(R.id.gv_pic)).getAdapter().getCount());
		((EditText) post.findViewById(R.id.et_title)).setText("晒书");
		((EditText) post.findViewById(R.id.et_content)).setText("九张");
		post.findViewById(R.id.tv_post).performClick();
		// Three seeded threads plus this one puts the new thread at index 3, carrying all nine
		// images.
		TestServer.await(() -> server.data().getJSONArray("threads").size() == 4);
		JSONArray imgs = server.data().getJSONArray("threads").getJSONObject(3).getJSONArray("imgs");
		assertEquals(9, imgs.size());
	}

	@Test
	public void picturesFullScreenFromTheFeedAndThePostersAvatar() throws Exception {
		// Adding a second picture to thread 1 gives the gallery two pages.
		thread("1").getJSONArray("imgs").add(server.baseUrl() + "img/post2.png");
		MainActivity main = main(R.id.ll_shequ);
		ListView feed = main.findViewById(R.id.lv_shequ);
		TestServer.await(() -> feed.getAdapter() != null && feed.getAdapter().getCount() >= 3);
		TestServer.settle(100);
		GridView pics = feed.getChildAt(0).findViewById(R.id.gv_pic);
		// Tapping the second picture opens the gallery at index 1.
		pics.getChildAt(1).findViewById(R.id.iv_pic).performClick();
		PictureGalleryActivity gallery = Robolectric.buildActivity(PictureGalleryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ViewPager pager = gallery.findViewById(R.id.vp_gallery);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		// Tapping a page closes the gallery.
		pager.getChildAt(pager.getChildCount() - 1).performClick();
		assertTrue(gallery.isFinishing());
		TieziActivity t = openThread("1");
		t.findViewById(R.id.iv_head).performClick();
		Intent viewer = shadowOf(t).getNextStartedActivity();
		// The avatar tap passes the poster's avatar URL in the img extra.
		assertEquals(server.baseUrl() + "img/avatar2.png", viewer.getStringExtra("img"));
		PictureViewerActivity v = Robolectric.buildActivity(PictureViewerActivity.class, viewer).setup().get();
		// The progress bar is hidden once the image has loaded.
		TestServer.await(() -> v.progressBar.getVisibility() == View.GONE);
		v.findViewById(R.id.iv_viewer).performClick();
		assertTrue(v.isFinishing());
	}

	@Test
	public void communityWebPortalTakesItsBarFromThePage() throws Exception {
		MainActivity main = main(R.id.ll_shequ);
		// Only the visible fragment, the community tab, is searched for the icon that opens the
		// web portal.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f.isVisible()) {
				f.getView().findViewById(R.id.iv_search).performClick();
			}
		}
		ShequActivity portal = Robolectric.buildActivity(ShequActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		WebView web = portal.findViewById(R.id.wv);
		String code = com.zentadex.kujiang.util.PrefStore.getAuthCode(portal);
		// The page URL ends with the stored auth code as its last parameter.
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("target=community&auth_code=" + code));
		((ShequActivity.JsBridge) shadowOf(web).getJavascriptInterface("App")).plugin("话题", "null", "发布", "next");
		TestServer.settle(50);
		assertEquals("话题", ((TextView) portal.findViewById(R.id.tv_title)).getText().toString());
		portal.findViewById(R.id.tv_option).performClick();
		assertEquals("javascript:AppPlugin.page_do_next()", shadowOf(web).getLastLoadedUrl());
		// A load error makes the no-network layout visible.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "", "");
		assertEquals(View.VISIBLE, portal.findViewById(R.id.no_net_lay).getVisibility());
		portal.findViewById(R.id.iv_back).performClick();
		assertTrue(portal.isFinishing());
	}
}
