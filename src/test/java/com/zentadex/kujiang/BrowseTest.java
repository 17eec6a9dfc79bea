/*
 * Drives the browsing screens under Robolectric, with a fresh stub server per test. It covers home
 * sections, search and its history, categories and filters, ranking lists, book lists, banners and
 * web pages, and sharing. Its own started and open helpers follow a click to the next activity and
 * settle for 300 ms so the first answers are shown. Lists are compared through titles, which reads
 * each adapter item's v_book. Several tests change the stub's data between requests to prove that
 * the screen asked again.
 */
package com.zentadex.kujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.zentadex.kujiang.entity.NewRankInfo;
import com.zentadex.kujiang.server.StubServer;
import com.zentadex.kujiang.util.PrefStore;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home page, search, categories, rankings, book lists, web pages and sharing. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
	}

	/** The activity the app started last, created from the intent it built, once its answers are shown. */
	private static Activity started(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Builds the class named in the recorded intent, using that intent. The intent is taken
		// off the record, so a second call sees the next start.
		Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		TestServer.settle(300);
		return activity;
	}

	/**
	 * Clicks once and returns the activity that the click started, already settled.
	 */
	private static Activity open(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		return started(from);
	}

	private static MainActivity home() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A section heading appearing in the text shows that the page has drawn its first answers.
		TestServer.await(() -> TestServer.texts(main).contains("本周人气"));
		// A refresh skips the sections still loading, so the home page is used once every section has answered.
		Object see = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
		TestServer.await(() -> {
			// Every boolean field on the fragment in fl_content whose name ends in Loading must be
			// false.
			for (java.lang.reflect.Field flag : see.getClass().getDeclaredFields()) {
				flag.setAccessible(true);
				if (flag.getName().endsWith("Loading") && flag.getBoolean(see)) {
					return false;
				}
			}
			return true;
		});
		return main;
	}

	/** The names of a list's books, in order. */
	private static String titles(AbsListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// fastjson turns each item into JSON. Items that are not objects give an empty title,
			// so positions still line up.
			out.append(JSONObject.toJSON(list.getAdapter().getItem(i)) instanceof JSONObject
					? ((JSONObject) JSONObject.toJSON(list.getAdapter().getItem(i))).getString("v_book") : "").append(' ');
		}
		return out.toString().trim();
	}

	private static void click(ListView list, int position) {
		// The position doubles as the child index, so this only works for rows that are on screen
		// and have no header above them.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	@Test
	public void homeShowsItsSectionsAndTheGirlsChannel() throws Exception {
		// the kept category tabs, the first one without a code
		PrefStore.setTags(RuntimeEnvironment.getApplication(), "{\"body\":[{\"tag_name\":\"全部\",\"code\":\"\"},{\"tag_name\":\"玄幻\",\"code\":\"xuanhuan\"}]}");
		// home() waits for every section before the channel texts are read.
		MainActivity main = home();
		String boys = TestServer.texts(main);
		assertTrue(boys.contains("编辑推荐") && boys.contains("星河剑歌") && boys.contains("夜航密案"));
		main.findViewById(R.id.rl_girl_tab).performClick();
		// The girls channel replaces the boys' books, shown by one title appearing and another
		// disappearing.
		TestServer.await(() -> TestServer.texts(main).contains("青梅煮雨") && !TestServer.texts(main).contains("夜航密案"));
	}

	@Test
	public void searchFromHomeFindsBooksAndOpensOne() throws Exception {
		SearchActivity search = (SearchActivity) open(home(), R.id.iv_search);
		((EditText) search.findViewById(R.id.et_search)).setText("蓝雨");
		// Typing alone starts the search; no search key is pressed.
		TestServer.await(() -> search.searchResultView.getAdapter() != null);
		assertEquals("青梅煮雨 夜航密案", titles(search.searchResultView));
		// Row 1 is the second result, whose book id is 4.
		click(search.searchResultView, 1);
		Intent book = shadowOf(search).getNextStartedActivity();
		assertEquals(NewBookInfoActivity.class.getName(), book.getComponent().getClassName());
		assertEquals("4", book.getStringExtra("book"));
	}

	@Test
	public void searchHistoryIsKeptAndAnEmptySearchRefused() throws Exception {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		EditText input = (EditText) search.findViewById(R.id.et_search);
		for (String word : new String[] { "星河", "  ", "灵探" }) {
			input.setText(word);
			// The blank entry is sent like the others but is not kept.
			input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		}
		TestServer.settle(300);
		Activity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
		ListView history = (ListView) again.findViewById(R.id.lv_record);
		// A new screen reads the kept history: two words, newest first.
		assertEquals(2, history.getAdapter().getCount());
		assertEquals("灵探", history.getAdapter().getItem(0));
		click(history, 1);
		// Choosing a history row fills the search box.
		assertEquals("星河", ((EditText) again.findViewById(R.id.et_search)).getText().toString());
		again.findViewById(R.id.tv_clear_his).performClick();
		assertEquals(0, history.getAdapter().getCount());
		((EditText) again.findViewById(R.id.et_search)).setText("没有这本");
		// A search with no hits is answered with a toast.
		TestServer.await(() -> "没有找到相关书籍".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void categoryFromHomeListsItsBooksAndFiltersNarrowThem() throws Exception {
		Activity xuanhuan = open(home(), R.id.rl_class1);
		ListView books = (ListView) xuanhuan.findViewById(R.id.lv_class);
		// The first home category lists only its one book.
		assertEquals("星河剑歌", titles(books));

		Activity menu = open(home(), R.id.rl_all_class);
		Activity all = open(menu, R.id.rl_all);
		ListView list = (ListView) all.findViewById(R.id.lv_class);
		assertEquals("星河剑歌 青梅煮雨 都市灵探 夜航密案", titles(list));
		all.findViewById(R.id.tv_filter).performClick();
		ListView filters = (ListView) all.findViewById(R.id.lv_filter);
		// The filter rows are built after the panel opens, so the wait lets row 1 exist.
		TestServer.await(() -> filters.getChildCount() > 1);
		android.widget.GridView state = (android.widget.GridView) filters.getChildAt(1).findViewById(R.id.gv_sort);
		state.performItemClick(state.getChildAt(2), 2, 2);
		// Option 2 of the second filter row leaves two books.
		TestServer.await(() -> titles(list).equals("都市灵探 夜航密案"));
		android.widget.GridView kind = (android.widget.GridView) filters.getChildAt(0).findViewById(R.id.gv_sort);
		kind.performItemClick(kind.getChildAt(2), 2, 2);
		// Adding option 2 of the first row leaves one book, so the filters combine.
		TestServer.await(() -> titles(list).equals("都市灵探"));
		state.performItemClick(state.getChildAt(0), 0, 0);
		// Setting the second row back to option 0 keeps the first row's filter.
		TestServer.await(() -> titles(list).equals("都市灵探"));
		click(list, 0);
		// The remaining book has id 2.
		assertEquals("2", shadowOf(all).getNextStartedActivity().getStringExtra("book"));
	}

	@Test
	public void rankingHubOpensAListAndItsTabsKeepTheirOwnBooks() throws Exception {
		Activity ranking = open(home(), R.id.tv_ranking);
		assertTrue(TestServer.texts(ranking).contains("人气榜"));
		// a failure without a message (a timeout) is shown, not thrown
		new RankingHandler((RankingActivity) ranking, NewRankInfo.class).onFailure(0, new java.net.SocketTimeoutException());
		assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
		Activity bang = open(ranking, R.id.tv_renqi);
		ListView list = (ListView) bang.findViewById(R.id.lv_bang);
		// the week's list by the follows of the last 7 days (夜航密案's, 5 days ago), all time by the follow counts
		assertEquals("夜航密案 星河剑歌 都市灵探", titles(list));
		// Book index 1 gets 999 follows, so the all-time list must be fetched again to move it to
		// the top.
		server.data().getJSONArray("books").getJSONObject(1).put("follow_count", 999);
		bang.findViewById(R.id.btn_zongbang).performClick();
		// The all-time tab waits for its new answer and is marked selected.
		TestServer.await(() -> titles(list).equals("都市灵探 星河剑歌 夜航密案"));
		assertTrue(bang.findViewById(R.id.btn_zongbang).isSelected());
		bang.findViewById(R.id.btn_zhoubang).performClick();
		// Back on the week tab, the old order is checked at once, with no wait.
		assertEquals("夜航密案 星河剑歌 都市灵探", titles(list));
		click(list, 0);
		// The first week entry is book 4.
		assertEquals("4", shadowOf(bang).getNextStartedActivity().getStringExtra("book"));
	}

	@Test
	public void totalRankingTabsAreNamedAndSwitchTheList() throws Exception {
		Activity ranking = open(home(), R.id.tv_ranking);
		Activity total = open(ranking, R.id.tv_total_rank);
		ListView tabs = (ListView) total.findViewById(R.id.lv_tab);
		ListView list = (ListView) total.findViewById(R.id.lv_bang);
		// The list is filled by its first answer before the tabs are read.
		TestServer.await(() -> list.getAdapter().getCount() == 3);
		assertEquals("人气榜", tabs.getAdapter().getItem(0));
		assertEquals("魔石榜", tabs.getAdapter().getItem(3));
		assertEquals("夜航密案 星河剑歌 都市灵探", titles(list));
		click(tabs, 3);
		// Tab 3 orders the same three books differently.
		TestServer.await(() -> titles(list).equals("都市灵探 星河剑歌 夜航密案"));
	}

	/** Pulls a pull-to-refresh view down from its top, as a finger does. */
	private static void pull(View view) {
		long t = android.os.SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		// Moves in 30 px steps from 40 to 1000 px, each timed y ms after the down event.
		for (int y = 40; y <= 1000; y += 30) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		// The up event at 1000 px releases the pull.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
	}

	@Test
	public void categoriesBearAKeptErrorAnswerAndAPullEndsItsSpinner() throws Exception {
		// the kept answer is an error answer and the request fails (the server errs on a class without a code)
		PrefStore.setClassify(RuntimeEnvironment.getApplication(), "{\"header\":{\"result\":-1,\"message\":\"稍后再试\"},\"body\":null}");
		server.data().getJSONArray("classes").add(new JSONObject());
		Activity menu = Robolectric.buildActivity(ClassifyMenuActivity.class).setup().get();
		TestServer.drain();
		// The empty class, at index 5, is removed after the drain, so the next request can
		// succeed.
		server.data().getJSONArray("classes").remove(5);
		PullToRefreshScrollView classes = (PullToRefreshScrollView) menu.findViewById(R.id.sv);
		pull(classes);
		// The pull starts a refresh.
		assertTrue(classes.isRefreshing());
		TestServer.await(() -> TestServer.texts(menu).contains("悬疑"));
		// Once the categories are shown, the spinner has stopped.
		assertFalse(classes.isRefreshing());
	}

	@Test
	public void bookListsShowUnderAllCategories() throws Exception {
		Activity menu = open(home(), R.id.rl_all_class);
		View lists = menu.findViewById(R.id.lv_booklist);
		// The book list view is visible on the all-categories screen, and its text holds list
		// names and counts.
		assertTrue(lists.isShown());
		assertTrue(TestServer.texts(lists).contains("熬夜必看的悬疑推理\n  1203\n  甜到心里的青春故事"));
	}

	@Test
	public void bannerAndAnnouncementOpenTheirTargetsAndAWebPageLoadsItsUrl() throws Exception {
		MainActivity main = home();
		ViewPager banners = (ViewPager) main.findViewById(R.id.vp_banner);
		java.util.Set<String> targets = new java.util.TreeSet<String>();
		// Each banner child is clicked and its target recorded. A sorted set keeps the check
		// independent of page order.
		for (int i = 0; i < banners.getChildCount(); i++) {
			banners.getChildAt(i).performClick();
			Intent target = shadowOf(main).getNextStartedActivity();
			targets.add(target.getComponent().getShortClassName() + " " + target.getStringExtra("book"));
		}
		// One banner leads to login without a book, and the other leads to book 1.
		assertEquals("[.LoginActivity null, .NewBookInfoActivity 1]", targets.toString());
		TestServer.await(() -> TestServer.texts(main).contains("《星河剑歌》更新"));
		main.findViewById(R.id.rl_gg).performClick();
		Activity scheme = started(main);
		// The announcement opens a screen that starts the book page and finishes at once.
		assertTrue(scheme.isFinishing());
		Intent target = shadowOf(scheme).getNextStartedActivity();
		assertEquals(NewBookInfoActivity.class.getName(), target.getComponent().getClassName());

		Intent web = new Intent(RuntimeEnvironment.getApplication(), SchemeActivity.class)
				.putExtra("uri", server.data().getJSONArray("officials").getJSONObject(1).getString("uri"));
		// Logging in first makes the web page carry this session's code.
		String code = TestServer.login("reader", "reader123");
		Activity page = started(Robolectric.buildActivity(SchemeActivity.class, web).setup().get());
		// The page URL has the auth code appended.
		assertEquals("https://www.bookportal.example/app/land?target=vip&auth_code=" + code, shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
	}

	@Test
	public void shareFromTheBookPageIsReportedDone() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBookInfoActivity.class).putExtra("book", "1");
		Activity book = Robolectric.buildActivity(NewBookInfoActivity.class, intent).setup().get();
		TestServer.await(() -> TestServer.texts(book).contains("星河剑歌"));
		book.findViewById(R.id.iv_share).performClick();
		// The share menu is the application's latest popup window.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		for (int platform : new int[] { R.id.tv_wechat, R.id.tv_weibo }) {
			// Each platform opens a share screen that shows the book title.
			popup.getContentView().findViewById(platform).performClick();
			Activity share = started(book);
			assertTrue(TestServer.texts(share).contains("星河剑歌"));
			((EditText) share.findViewById(R.id.et_share)).setText("好书");
			share.findViewById(R.id.tv_done).performClick();
			// Done finishes the share screen with a success toast.
			assertTrue(share.isFinishing());
			assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		}
		popup.getContentView().findViewById(R.id.btn_cancel).performClick();
		// Cancel closes the menu.
		assertFalse(popup.isShowing());
	}
}
