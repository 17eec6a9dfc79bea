/*
 * Exercises offline books end to end against the stub server that TestServer.fresh hands back: the
 * book page's catalog download and the My Downloads list. The shared DownloadDao reads the
 * on-device store that the activities write, so each assertion checks what was really kept rather
 * than what a screen shows. The first test gates the download by account and waits on the page's
 * chaptersReady flag before reading the store. The second fills the store through each book page's
 * download icon, then lists, filters, opens and deletes rows in MyDownLoadActivity, and follows
 * one opened row into the reader to check the book name it carries.
 */
package com.zentadex.kujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentadex.kujiang.database.DownloadDao;
import com.zentadex.kujiang.database.ReadDao;
import com.zentadex.kujiang.entity.Chapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Offline books: the book page's sync download and My Downloads. */
@RunWith(RobolectricTestRunner.class)
public class MyDownLoadActivityTest {
	/**
	 * Built once per test instance on the Robolectric application; the tests use it only to query
	 * and assert on stored books and chapters.
	 */
	DownloadDao dao = new DownloadDao(RuntimeEnvironment.getApplication());

	@Before
	public void setUp() throws Exception {
		// Runs before each test so that logins and server-side data start from what
		// TestServer.fresh sets up.
		TestServer.fresh();
	}

	/**
	 * Opens the book page through NewBookInfoActivityTest.open, which returns only once the page's
	 * loads have finished. It then taps the catalog tab and settles 300 ms so the catalog's
	 * download button exists when the caller clicks it.
	 */
	static NewBookInfoActivity catalog(String book) throws Exception {
		NewBookInfoActivity page = NewBookInfoActivityTest.open(book);
		page.findViewById(R.id.tv_catalog).performClick();
		TestServer.settle(300);
		return page;
	}

	@Test
	public void catalogDownloadSyncsTheReadableChaptersForMembersOnly() throws Exception {
		TestServer.login("reader", "reader123");
		// A signed-in account without membership gets the member-only popup, and nothing reaches
		// the store.
		catalog("1").findViewById(R.id.tv_download).performClick();
		PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(dialog.isShowing() && TestServer.texts(dialog.getContentView()).contains("会员专享"));
		assertFalse(dao.hasBook("1"));
		TestServer.login("vipfan", "vip123");
		NewBookInfoActivity page = catalog("1");
		page.findViewById(R.id.tv_download).performClick();
		// The second click lands while the first sync is still running, so it only toasts and
		// starts no second download.
		page.findViewById(R.id.tv_download).performClick();
		assertEquals("正在下载, 请稍后", ShadowToast.getTextOfLatestToast());
		// chaptersReady is the page's own signal that the sync finished; the toast then changes to
		// the book's name.
		TestServer.await(() -> page.chaptersReady);
		assertEquals("星河剑歌", ShadowToast.getTextOfLatestToast());
		// The free chapters and the member chapter, with their text; the two priced ones are not bought.
		List<Chapter> chapters = dao.getChapters("1");
		assertEquals(4, chapters.size());
		// Chapters come back in chapter order, so the member chapter 104 is at index 3, and its
		// non-empty content shows the text was fetched as well as the catalog entry.
		assertEquals("104", chapters.get(3).getChapter());
		assertTrue(chapters.get(3).getContent().length() > 0);
		assertEquals("星河剑歌", dao.getAllBooks().get(0).getV_book());
	}

	@Test
	public void downloadsListedFilteredOpenedAndDeleted() throws Exception {
		MyDownLoadActivity none = Robolectric.buildActivity(MyDownLoadActivity.class).setup().get();
		assertEquals("您尚无下载记录，去看看发现好文", ShadowToast.getTextOfLatestToast());
		((EditText) none.findViewById(R.id.et_search)).setText("星河");
		TestServer.login("vipfan", "vip123");
		// Downloads books 1 and 4 through each book page's download icon, waiting until each is in
		// the store, so My Downloads later lists exactly two rows.
		for (String book : new String[] {"1", "4"}) {
			NewBookInfoActivityTest.open(book).findViewById(R.id.iv_download).performClick();
			TestServer.await(() -> dao.hasBook(book));
		}
		MainActivity main = CommunityTest.main(R.id.ll_cool);
		main.findViewById(R.id.rl_download).performClick();
		// Robolectric records the started intent without launching it, so the test builds My
		// Downloads from that intent.
		MyDownLoadActivity a = Robolectric.buildActivity(MyDownLoadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = a.findViewById(R.id.lv_download);
		assertEquals(2, list.getAdapter().getCount());
		EditText search = a.findViewById(R.id.et_search);
		// The search field of this new activity is empty, so the search action is refused with a
		// toast instead of filtering.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		// Filtered to one book, the row opens that book at its first stored chapter.
		search.setText("星河");
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		Intent read = shadowOf(a).getNextStartedActivity();
		assertEquals("1", read.getStringExtra("book"));
		assertEquals("101", read.getStringExtra("chapter"));
		// With the name the book page kept: in the reader's title and in the reading record (继续阅读).
		ActivityController<NewReadBookActivity> reader = Robolectric.buildActivity(NewReadBookActivity.class, read).setup();
		assertEquals("星河剑歌", ((TextView) reader.get().findViewById(R.id.tv_title)).getText().toString());
		reader.pause();
		assertEquals("星河剑歌", new ReadDao(a).getLastReadChapter().getV_book());
		// The row's swipe menu deletes that book, its chapters and its row.
		((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
		assertFalse(dao.hasBook("1"));
		assertTrue(dao.getChapters("1").isEmpty());
		// Clearing the filter lists the remaining rows again; the 50 ms settle lets the list
		// redraw before its texts are read.
		search.setText("");
		TestServer.settle(50);
		String texts = TestServer.texts(list);
		assertTrue(texts, texts.contains("夜航密案") && !texts.contains("星河剑歌"));
	}
}
