/*
 * Covers the author tools under Robolectric, with a fresh stub server per test, and reaches
 * screens through the shared CentreSteps helpers. Option menus open as popup windows, which are
 * found by searching the window manager's views. Confirmations are AlertDialogs answered with
 * their positive button. Results are checked in the stub's first book, whose chapters array is
 * stored in the reverse of the order the chapter list shows.
 */
package com.zentadex.kujiang;

import static com.zentadex.kujiang.CentreSteps.open;
import static com.zentadex.kujiang.CentreSteps.started;
import static com.zentadex.kujiang.CentreSteps.userTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zentadex.kujiang.server.StubServer;

import java.time.LocalDate;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The author's tools: the author zone, works and the contract, chapters, scheduling, the writer centre. */
@RunWith(RobolectricTestRunner.class)
public class AuthorJobsTest {
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
	}

	private JSONObject book1() {
		// Index 0 of the stub's books is the work that every test here edits.
		return server.data().getJSONArray("books").getJSONObject(0);
	}

	/**
	 * Returns the chapter ids in stored order, separated by spaces, for example 101 102 103 104
	 * 105.
	 */
	private String chapterIds() {
		StringBuilder ids = new StringBuilder();
		for (Object c : book1().getJSONArray("chapters")) {
			ids.append(((JSONObject) c).getString("chapter")).append(' ');
		}
		return ids.toString().trim();
	}

	/** The window a popup put on screen that holds the view. */
	private static View popupWith(int id) {
		// The field is private, so it is read by reflection. The loop runs from the newest window
		// down, so the latest popup wins over older windows that still hold the same id.
		List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
		for (int i = views.size() - 1; i >= 0; i--) {
			if (views.get(i).findViewById(id) != null) {
				return views.get(i);
			}
		}
		// Reached when no window on screen holds the view.
		throw new AssertionError("no popup");
	}

	/**
	 * Presses the positive button of the newest dialog. The cast fails if that dialog is not an
	 * AlertDialog.
	 */
	private static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private Activity chapters() throws Exception {
		// Signs in as the writer and walks through author zone, my works and see all. Once both
		// works are listed, it opens the first one.
		Activity all = open(open(open(userTab("writer", "writer123"), R.id.rl_writer), R.id.tv_mywork), R.id.tv_see_all);
		GridView works = (GridView) all.findViewById(R.id.gv_work);
		TestServer.await(() -> TestServer.texts(all).contains("星河剑歌\n  都市灵探"));
		works.performItemClick(works.getChildAt(0), 0, 0);
		return started(all);
	}

	@Test
	public void authorZoneForAuthorsOnlyAndWriterCentre() throws Exception {
		Activity tab = userTab("writer", "writer123");
		Activity centre = open(open(tab, R.id.rl_writer), R.id.tv_writer);
		WebView web = (WebView) centre.findViewById(R.id.wv);
		String url = shadowOf(web).getLastLoadedUrl();
		// The writer centre page gets the session's auth code in its URL.
		assertTrue(url, url.endsWith("target=author_center&auth_code=" + com.zentadex.kujiang.util.PrefStore.getAuthCode(centre)));
		// The page calls the bridge on the WebView's own thread.
		int toasts = ShadowToast.shownToastCount();
		// join waits for the call to end, and the short settle gives anything it posted to the
		// main thread time to run before the checks.
		Thread page = new Thread(() -> ((WriterCenterActivity.AppJsInterface) shadowOf(web).getJavascriptInterface("App")).shareFromWeb("作品", "null", "s", "n"));
		page.start();
		page.join();
		TestServer.settle(50);
		assertEquals("作品", ((TextView) centre.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(View.VISIBLE, centre.findViewById(R.id.tv_option).getVisibility());
		// The page's values set the title and option; none is shown as a toast.
		assertEquals(toasts, ShadowToast.shownToastCount());
		// Logged out, the next account on the phone is asked for again.
		open(tab, R.id.iv_set).findViewById(R.id.rl_logout).performClick();
		userTab("vipfan", "vip123").findViewById(R.id.rl_writer).performClick();
		// The second account is not an author, so the author zone is refused with a toast.
		TestServer.await(() -> "您还不是作者".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void contractAppliedWithInviteCode() throws Exception {
		Activity mine = open(open(userTab("writer", "writer123"), R.id.rl_writer), R.id.tv_mywork);
		GridView works = (GridView) mine.findViewById(R.id.gv_work);
		// The list text holds both work names and each work's latest chapter.
		TestServer.await(() -> TestServer.texts(mine).contains("星河剑歌\n  都市灵探\n  第六章 星河倒悬\n  第五章 最后一单（大结局）"));
		works.performItemClick(works.getChildAt(0), 0, 0);
		Activity work = started(mine);
		assertTrue(TestServer.texts(work).contains("星河剑歌"));
		work.findViewById(R.id.tv_booksign).performClick();
		View popup = popupWith(R.id.et_inviter);
		((EditText) popup.findViewById(R.id.et_inviter)).setText("KJ0000");
		// An unknown invite code is refused with a toast.
		popup.findViewById(R.id.tv_done).performClick();
		TestServer.await(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
		work.findViewById(R.id.tv_booksign).performClick();
		// The popup is looked up again after reopening instead of reusing the earlier view.
		popup = popupWith(R.id.et_inviter);
		((EditText) popup.findViewById(R.id.et_inviter)).setText("KJ8888");
		popup.findViewById(R.id.tv_done).performClick();
		TestServer.await(() -> "签约申请已提交".equals(ShadowToast.getTextOfLatestToast()));
		// The accepted code is saved on the book.
		assertEquals("KJ8888", book1().getString("inviter"));
	}

	@Test
	public void chapterDeletedPublishedAndReordered() throws Exception {
		Activity manage = open(chapters(), R.id.tv_chapter);
		ListView list = (ListView) manage.findViewById(R.id.lv_chapter);
		// The fresh stub book has six chapters.
		TestServer.await(() -> list.getAdapter().getCount() == 6);
		list.getChildAt(0).findViewById(R.id.iv_option).performClick();
		popupWith(R.id.tv_delete).findViewById(R.id.tv_delete).performClick();
		confirm();
		TestServer.await(() -> list.getAdapter().getCount() == 5);
		// Row 0 was the last stored chapter, so chapters 101 to 105 remain in order.
		assertEquals("101 102 103 104 105", chapterIds());
		// A future time on the chapter at index 4, which row 0 now shows, makes it a scheduled
		// chapter.
		book1().getJSONArray("chapters").getJSONObject(4).put("timing", "2099-01-01 10:00:00");
		list.getChildAt(0).findViewById(R.id.iv_option).performClick();
		popupWith(R.id.tv_direct).findViewById(R.id.tv_direct).performClick();
		confirm();
		// Publishing at once removes the scheduled time.
		TestServer.await(() -> !book1().getJSONArray("chapters").getJSONObject(4).containsKey("timing"));
		list.getChildAt(0).findViewById(R.id.iv_option).performClick();
		popupWith(R.id.tv_order).findViewById(R.id.tv_order).performClick();
		Activity order = started(manage);
		order.findViewById(R.id.tv_option).performClick();
		// Confirming before a target is picked only shows a prompt.
		assertEquals("请选择要移到哪一章后面", ShadowToast.getTextOfLatestToast());
		ListView targets = (ListView) order.findViewById(R.id.lv_chapter);
		TestServer.await(() -> targets.getAdapter().getCount() == 5);
		// Position 3 of the five reversed rows is chapter 102. The view argument is passed as null
		// here.
		targets.performItemClick(null, 3, 3);
		assertTrue(TestServer.texts(order).contains("第二章 剑中人"));
		order.findViewById(R.id.tv_option).performClick();
		TestServer.await(order::isFinishing);
		// Chapter 105 now follows 102, giving the order 101 102 105 103 104.
		assertEquals("101 102 105 103 104", chapterIds());
	}

	@Test
	public void chapterScheduledMoreThanAnHourAhead() throws Exception {
		// Sets the emulated clock to real time, so the app's idea of now agrees with LocalDate.now
		// below.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		ListView list = (ListView) open(chapters(), R.id.tv_chapter).findViewById(R.id.lv_chapter);
		TestServer.await(() -> list.getChildCount() > 1);
		// Row 1 of the six reversed rows is the chapter at index 4, where the time is checked at
		// the end.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Activity edit = started((Activity) list.getContext());
		TestServer.await(() -> TestServer.texts(edit).contains("封印松动的时候"));
		edit.findViewById(R.id.rl_time).performClick();
		// The for-result request is kept before started() takes it off the record, so the timer's
		// result can be delivered back to it.
		Intent asked = shadowOf(edit).peekNextStartedActivityForResult().intent;
		Activity timer = started(edit);
		timer.findViewById(R.id.rl_set).performClick();
		timer.findViewById(R.id.rl_time).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((DatePicker) picker.findViewById(R.id.new_act_date_picker)).updateDate(2020, 0, 1);
		// A date in 2020 lies in the past and is refused with a toast.
		timer.findViewById(R.id.iv_back).performClick();
		assertEquals("定时时间必须超过当前时间1小时以后", ShadowToast.getTextOfLatestToast());
		LocalDate tomorrow = LocalDate.now().plusDays(1);
		((DatePicker) picker.findViewById(R.id.new_act_date_picker)).updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
		// Tomorrow is accepted, and leaving the timer screen finishes it with a result.
		timer.findViewById(R.id.iv_back).performClick();
		assertTrue(timer.isFinishing());
		// Result code 1 and the timer's result intent are handed back to the edit screen by hand.
		shadowOf(edit).receiveResult(asked, 1, shadowOf(timer).getResultIntent());
		// Only the date was changed, and the shown time is 10:00.
		assertTrue(TestServer.texts(edit).contains(tomorrow + " 10:00"));
		edit.findViewById(R.id.tv_option).performClick();
		TestServer.await(edit::isFinishing);
		JSONArray chapters = book1().getJSONArray("chapters");
		// The saved timing on the chapter at index 4 includes seconds: tomorrow at 10:00:00.
		assertEquals(tomorrow + " 10:00:00", chapters.getJSONObject(4).getString("timing"));
	}
}
