/*
 * Tests the reader NewReadBookActivity: paging and chapter turns by tap, settings kept in
 * PrefStore, pay walls, danmu, break screens, progress sync, local text files and downloads. start
 * builds an activity and keeps its controller in the static last, so a test can pause, stop or
 * destroy the most recent reader. tap sends a down and an up at one x, where 230 lands in the
 * right third and 10 in the left. Some steps hold the server's monitor inside synchronized
 * (server) to keep its answers back while the reader acts, which shows what the reader does with
 * only cached or no data.
 */
package com.zentadex.kujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zentadex.kujiang.database.DownloadDao;
import com.zentadex.kujiang.database.ReadDao;
import com.zentadex.kujiang.server.StubServer;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.TextLayoutUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The reader. Text is measured with real fonts (native graphics: the legacy host measures every glyph
 * as 0 px wide) on a small phone screen, so the seed's short chapters can take more than one page.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w240dp-h320dp")
@RunWith(RobolectricTestRunner.class)
public class NewReadBookActivityTest {
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
	}

	/**
	 * Holds only the most recently started controller; each start overwrites it, so a pause or
	 * stop always reaches the newest activity.
	 */
	static ActivityController<? extends Activity> last;

	static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		last = c;
		T a = c.get();
		// The 300 ms settle lets the activity's first requests be answered before the caller looks
		// at it.
		TestServer.settle(300);
		return a;
	}

	/** The reader as the history list opens it: book 1, the chapter read last (second chapter). */
	NewReadBookActivity fromHistory() throws Exception {
		// The "type" extra 2 opens MyFollowActivity as the reading history, whose first row here
		// is book 1.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MyFollowActivity.class).putExtra("type", 2);
		MyFollowActivity history = start(MyFollowActivity.class, i);
		ListView list = history.findViewById(R.id.listView);
		TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		shadowOf(list).performItemClick(0);
		NewReadBookActivity reader = start(NewReadBookActivity.class, shadowOf(history).getNextStartedActivity());
		// The title fills only once the chapter has loaded, so an empty title means still loading.
		TestServer.await(() -> title(reader).length() > 0);
		return reader;
	}

	static NewReadBookActivity open(String book, String chapter) throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), NewReadBookActivity.class)
				.putExtra("book", book).putExtra("chapter", chapter).putExtra("new", true);
		NewReadBookActivity reader = start(NewReadBookActivity.class, i);
		TestServer.await(() -> title(reader).length() > 0);
		return reader;
	}

	static String title(NewReadBookActivity a) {
		return ((TextView) a.findViewById(R.id.tv_chapter)).getText().toString();
	}

	static String progress(NewReadBookActivity a) {
		return ((TextView) a.findViewById(R.id.tv_progress)).getText().toString();
	}

	/**
	 * Both events use the same point 50 ms apart, so the pager takes them as a tap rather than a
	 * swipe; the 100 ms settle lets the page turn finish.
	 */
	static void tap(NewReadBookActivity a, float x) throws Exception {
		View pager = a.findViewById(R.id.vp_reader);
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 100, 0));
		TestServer.settle(100);
	}

	@Test
	public void readsPagesAndTurnsAcrossChapterEndsAndByCatalog() throws Exception {
		TestServer.login("reader", "reader123");
		// A font size of 24 makes even the short chapters run over more than one page.
		PrefStore.setFontSize(RuntimeEnvironment.getApplication(), 24);
		NewReadBookActivity a = fromHistory();
		assertEquals("第二章 剑中人", title(a));
		// The progress text reads "page/total", so the part after the slash is the page count.
		String pages = progress(a).split("/")[1];
		assertTrue("more than one page: " + progress(a), Integer.parseInt(pages) > 1);
		// Right third turns forward, past the last page into the next chapter, opened on its first page.
		for (int i = 1; i < Integer.parseInt(pages); i++) {
			tap(a, 230);
		}
		assertEquals(pages + "/" + pages, progress(a));
		// Waits until the next chapter, 103, is in the store, fetched ahead while the reader sat
		// on 102.
		TestServer.await(() -> new DownloadDao(a).getChapter("103") != null);
		// Left third before the first page goes back, onto the previous chapter's last page, also while the
		// following chapter is still being fetched ahead (the server held back).
		synchronized (server) {
			// With the server held, this turn can only use the 103 text already stored, and the
			// back tap must still work.
			tap(a, 230);
			TestServer.await(() -> title(a).equals("第三章 入山"));
			assertTrue(progress(a).startsWith("1/"));
			tap(a, 10);
			assertEquals("第二章 剑中人", title(a));
		}
		// Going back lands on the previous chapter's last page, not its first.
		assertEquals(pages + "/" + pages, progress(a));
		// The catalog drawer lists every chapter; a row opens it.
		a.findViewById(R.id.btn_menu).performClick();
		ListView catalog = a.findViewById(R.id.lv_catalog);
		// The drawer lists all six chapters of book 1, including those the account cannot read.
		assertEquals(6, catalog.getAdapter().getCount());
		shadowOf(catalog).performItemClick(0);
		TestServer.await(() -> title(a).equals("第一章 断剑"));
	}

	@Test
	public void readingSettingsAreKept() throws Exception {
		NewReadBookActivity a = open("1", "101");
		int before = Integer.parseInt(progress(a).split("/")[1]);
		a.findViewById(R.id.btn_settings).performClick();
		// Ten steps up reach size 24, as read back after the pause, and give more pages.
		for (int i = 0; i < 10; i++) {
			a.findViewById(R.id.tv_fontmax).performClick();
		}
		assertTrue(Integer.parseInt(progress(a).split("/")[1]) > before);
		// iv_color3 stores background index 2, the day-night button read model 2, and tv_v flip
		// model 1, which shows the scroll view.
		a.findViewById(R.id.iv_color3).performClick();
		a.findViewById(R.id.btn_daynight).performClick();
		a.findViewById(R.id.tv_v).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.sc_reader).getVisibility());
		// The settings are written to PrefStore by the time the reader pauses.
		last.pause();
		assertEquals(24, PrefStore.getFontSize(a));
		assertEquals(2, PrefStore.getBgColor(a));
		assertEquals(2, PrefStore.getReadModel(a));
		assertEquals(1, PrefStore.getFlipModel(a));
		// The next reader opens in scroll mode; the smallest size floors at 15.
		NewReadBookActivity b = open("1", "101");
		assertEquals(View.GONE, b.findViewById(R.id.vp_reader).getVisibility());
		// Twelve steps down would go below the smallest size; it stops at 15.
		for (int i = 0; i < 12; i++) {
			b.findViewById(R.id.tv_fontmin).performClick();
		}
		last.pause();
		assertEquals(15, PrefStore.getFontSize(b));
		// Closed, the reader's clock stops.
		int clocks = clocks();
		last.stop().destroy();
		TestServer.await(() -> clocks() == clocks - 1);
	}

	static int clocks() {
		// Counts every live ClockThread in the JVM, including those of readers from other tests
		// that are still running.
		int n = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			n += t instanceof NewReadBookActivity.ClockThread ? 1 : 0;
		}
		return n;
	}

	@Test
	public void emptyChapterAndFractionalGlyphWidths() throws Exception {
		// A chapter with no text opens on an empty page, and the reader turns on from it.
		((JSONObject) server.data().getJSONArray("books").get(3)).getJSONArray("chapters").getJSONObject(1).put("content", "");
		NewReadBookActivity a = open("4", "402");
		assertEquals("第二章 乘客名单", title(a));
		tap(a, 230);
		TestServer.await(() -> title(a).equals("第三章 钥匙"));
		// Text is measured to the fractions of a pixel that its glyphs take (a W of 15 px text is about 12.76 px).
		Paint paint = new Paint();
		paint.setTextSize(DisplayUtil.dip2px(a, 15));
		float[] widths = new float[3];
		paint.getTextWidths("iWa", widths);
		// measureTextWidth must equal the sum of the per-glyph widths within 0.001 px.
		assertEquals(widths[0] + widths[1] + widths[2], TextLayoutUtils.measureTextWidth("iWa", paint), 0.001f);
	}

	JSONObject user(String id) {
		// Searches by the "user" id field, unlike the other test class's helper, which searches by
		// name; it returns null when none matches.
		for (Object u : server.data().getJSONArray("users")) {
			if (id.equals(((JSONObject) u).getString("user"))) {
				return (JSONObject) u;
			}
		}
		return null;
	}

	/** The screen the reader went on to (leaving, the reader as task root also starts the main screen). */
	static String started(Activity a) {
		String name;
		do {
			// Skips the main-screen intents that a leaving task root also starts, returning the
			// first other screen.
			name = shadowOf(a).getNextStartedActivity().getComponent().getClassName();
		} while (name.equals(MainActivity.class.getName()));
		return name;
	}

	/** The pay button's word, once the reader has the user's balance and cards to choose it by. */
	static String button(NewReadBookActivity a) throws Exception {
		// The button text is empty until the balance and cards have arrived, so a non-empty text
		// means the pay page is ready.
		TestServer.await(() -> ((TextView) a.blockView.findViewById(R.id.btn_buy_vip)).getText().length() > 0);
		return ((TextView) a.blockView.findViewById(R.id.btn_buy_vip)).getText().toString();
	}

	@Test
	public void memberWallAndPricedChapterBoughtWithCardOrCoins() throws Exception {
		TestServer.login("reader", "reader123");
		// Turned off a pay page within its countdown's first second, onto a member-only chapter: nothing throws. Back
		// from a book not followed asks to follow it.
		NewReadBookActivity quick = open("2", "204");
		// Waits for the pay page of 204 before turning, so the turn happens inside the countdown's
		// first second.
		button(quick);
		tap(quick, 230);
		TestServer.await(() -> title(quick).equals("第五章 最后一单（大结局）"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Back on a book this account does not follow asks to follow it, so the reader is not
		// finishing.
		quick.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(quick.isFinishing());
		// Staying on the pay page, its countdown runs.
		NewReadBookActivity stays = open("2", "204");
		button(stays);
		// Two seconds on the pay page let the countdown write its label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(stays.countDownView.getText().toString().startsWith("解封印倒计时:"));
		NewReadBookActivity wall = open("1", "104");
		assertTrue(TestServer.texts(wall).contains("只有网站会员才能看"));
		wall.blockView.findViewById(R.id.btn_buy_vip).performClick();
		// The member wall's button opens the member screen.
		assertEquals(VipActivity.class.getName(), started(wall));
		// A card for this book unseals the chapter; the text then shows.
		NewReadBookActivity card = open("1", "105");
		assertEquals("使用1张", button(card));
		card.blockView.findViewById(R.id.btn_buy_vip).performClick();
		TestServer.await(() -> card.blockView.findViewById(R.id.rl_vip_pay).getVisibility() == View.GONE);
		// The one card for book 1 is used up, leaving the account's card count at 0.
		assertEquals(0, user("1").getJSONObject("cards").getIntValue("1"));
		// A short balance sends the reader to recharge instead (checked before the purchase below, whose bought text the
		// reader then keeps on the device for every account).
		user("2").put("amount", 10);
		TestServer.login("vipfan", "vip123");
		NewReadBookActivity shortOf = open("1", "106");
		assertEquals("余额不足立即充值", button(shortOf));
		shortOf.blockView.findViewById(R.id.btn_buy_vip).performClick();
		assertEquals(RechargeActivity.class.getName(), started(shortOf));
		// Without cards the price is paid in coins.
		TestServer.login("reader", "reader123");
		NewReadBookActivity coins = open("1", "106");
		assertEquals("立即购买", button(coins));
		coins.blockView.findViewById(R.id.btn_buy_vip).performClick();
		TestServer.await(() -> coins.blockView.findViewById(R.id.rl_vip_pay).getVisibility() == View.GONE);
		// The coin purchase leaves the account at 270 and records 106 under book 1 in its bought
		// map.
		assertEquals(270, user("1").getIntValue("amount"));
		assertTrue(user("1").getJSONObject("bought").getJSONArray("1").contains("106"));
	}

	@Test
	public void danmuSentAndEmptyOneRefused() throws Exception {
		TestServer.login("reader", "reader123");
		NewReadBookActivity a = open("1", "101");
		a.findViewById(R.id.iv_tucao).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_tucao_input).getVisibility());
		a.findViewById(R.id.iv_tucao_input).performClick();
		View popup = a.commentPopup.getContentView();
		popup.findViewById(R.id.tv_ensure).performClick();
		// An empty danmu is refused locally with a toast before any request.
		assertEquals("弹幕内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) popup.findViewById(R.id.et_comment)).setText("好看");
		popup.findViewById(R.id.tv_ensure).performClick();
		TestServer.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		// The newest review entry on the server is the danmu, tied to chapter 101.
		JSONObject last = (JSONObject) server.data().getJSONArray("reviews").get(server.data().getJSONArray("reviews").size() - 1);
		assertEquals("101", last.getString("chapter"));
		assertEquals("好看", last.getString("content"));
	}

	@Test
	public void breakScreenEveryNChaptersAndBookEnd() throws Exception {
		// Sets the break screen to every 2 chapters in the server's config before the reader reads
		// it.
		server.data().getJSONObject("config").getJSONObject("interrupt").put("count_chapter_interrupt", 2);
		NewReadBookActivity a = open("4", "401");
		// interruptCount takes the configured 2 once the config arrives, which must happen before
		// the turns count.
		TestServer.await(() -> a.interruptCount == 2);
		tap(a, 230);
		TestServer.await(() -> title(a).equals("第二章 乘客名单"));
		assertEquals(View.GONE, a.findViewById(R.id.rl_break).getVisibility());
		tap(a, 230);
		TestServer.await(() -> title(a).equals("第三章 钥匙"));
		// The break shows on the second chapter turned to (403) and not on the first (402).
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_break).getVisibility());
		a.findViewById(R.id.rl_break_close).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.rl_break).getVisibility());
		// Its countdown stops with it.
		String left = ((TextView) a.findViewById(R.id.tv_break_count_down)).getText().toString();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		// The countdown text stays the same 3 seconds after closing, so the closed break's timer
		// no longer runs.
		assertEquals(left, ((TextView) a.findViewById(R.id.tv_break_count_down)).getText().toString());
		// Past the last chapter of a finished book: the end panel.
		NewReadBookActivity end = open("4", "404");
		// The book's details must be loaded, since they decide whether the end panel says the book
		// is finished.
		TestServer.await(() -> end.bookDetail != null);
		tap(end, 230);
		assertEquals("已经是最后一章了", ShadowToast.getTextOfLatestToast());
		assertTrue(TestServer.texts(end).contains("完本"));
	}

	@Test
	public void progressSavedAndCloudPrompt() throws Exception {
		TestServer.login("reader", "reader123");
		NewReadBookActivity a = open("1", "101");
		View sync = a.findViewById(R.id.sync);
		// Opened at 101 while the cloud progress is at 102, the reader shows the sync prompt.
		TestServer.await(() -> sync.isShown());
		assertTrue(TestServer.texts(a).contains("云端进度读到《第二章 剑中人》"));
		a.findViewById(R.id.tv_done_sync).performClick();
		TestServer.await(() -> title(a).equals("第二章 剑中人"));
		tap(a, 230);
		TestServer.await(() -> title(a).equals("第三章 入山"));
		// Pausing sends the 103 progress to the server and records it locally in ReadDao.
		last.pause();
		TestServer.await(() -> "103".equals(user("1").getJSONObject("progress").getJSONObject("1").getString("chapter")));
		assertEquals("103", new ReadDao(a).getReadChapter("1").getChapter());
		// Opened again without "new", it goes on where it stopped, with no prompt; cancel hides one.
		Intent again = new Intent(a, NewReadBookActivity.class).putExtra("book", "1").putExtra("chapter", "101");
		NewReadBookActivity b = start(NewReadBookActivity.class, again);
		// Without "new", the reader resumes at the saved 103 and does not show the prompt.
		TestServer.await(() -> title(b).equals("第三章 入山"));
		TestServer.settle(300);
		assertEquals(View.GONE, b.findViewById(R.id.sync).getVisibility());
		NewReadBookActivity c = open("1", "104");
		// Opened at 104 against the cloud's 103, the prompt shows again and cancel hides it.
		TestServer.await(() -> c.findViewById(R.id.sync).isShown());
		c.findViewById(R.id.tv_cancel_sync).performClick();
		assertEquals(View.GONE, c.findViewById(R.id.sync).getVisibility());
	}

	@Test
	public void localTextFileFromAFileManager() throws Exception {
		TestServer.login("reader", "reader123");
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			text.append("　　第").append(i).append("段，雨下了一整夜，陆遥在旧货摊的角落里看见那柄断剑。\n");
		}
		// As a file manager hands a .txt on: a VIEW intent with data and type only. An empty file ends the loading.
		for (String charset : new String[] {"UTF-8", "GBK", null}) {
			File file = File.createTempFile("book", ".txt");
			FileOutputStream out = new FileOutputStream(file);
			// Writes the thirty paragraphs as UTF-8, then as GBK, then an empty file for the null
			// case.
			out.write(charset == null ? new byte[0] : text.toString().getBytes(charset));
			out.close();
			Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/plain");
			assertEquals(NewReadBookActivity.class.getName(),
					RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name);
			NewReadBookActivity a = start(NewReadBookActivity.class, view);
			// Loading ends when its dialog is hidden, also for the empty file.
			TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
			if (charset != null) {
				String pages = progress(a).split("/")[1];
				assertTrue(progress(a), progress(a).startsWith("1/") && Integer.parseInt(pages) > 3);
				// A file has nothing before or after it: a turn past either end stays on the page.
				tap(a, 10);
				tap(a, 230);
				assertEquals("2/" + pages, progress(a));
				// Taps one more time than needed to reach the end, so the final tap tries to turn
				// past it; with 4 pages it goes 3, 4, then stays on 4.
				for (int i = 2; i <= Integer.parseInt(pages); i++) {
					tap(a, 230);
				}
				assertEquals(pages + "/" + pages, progress(a));
				tap(a, 10);
				assertEquals((Integer.parseInt(pages) - 1) + "/" + pages, progress(a));
				// A file has no chapter titles, so the title stays empty.
				assertEquals("", title(a));
			} else {
				tap(a, 230);
			}
			// A file is no book to follow: Back leaves at once.
			a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(a.isFinishing());
		}
		// Before a book's first chapter has arrived (the server held back), taps and the volume keys leave it be.
		Intent book = new Intent(RuntimeEnvironment.getApplication(), NewReadBookActivity.class)
				.putExtra("book", "1").putExtra("chapter", "101").putExtra("new", true);
		NewReadBookActivity early;
		// With the server held, the first chapter cannot arrive; taps and volume keys must leave
		// the empty reader alone.
		synchronized (server) {
			early = Robolectric.buildActivity(NewReadBookActivity.class, book).setup().get();
			tap(early, 230);
			tap(early, 10);
			early.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
			early.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
			assertEquals("", title(early));
		}
		TestServer.await(() -> title(early).equals("第一章 断剑"));
		// Lets the held requests finish so nothing carries over into the next test.
		TestServer.drain();
	}

	@Test
	public void downloadForMembersOnlyThenDeleteAndResume() throws Exception {
		// Logged out: sent to log in. A non-member: the member dialog.
		NewReadBookActivity out = open("1", "101");
		out.findViewById(R.id.btn_download).performClick();
		// Signed out, the download button toasts and sends the user to log in.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
		TestServer.login("reader", "reader123");
		NewReadBookActivity plain = open("1", "101");
		plain.findViewById(R.id.btn_download).performClick();
		android.widget.PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(dialog.isShowing());
		assertEquals("会员专享", ((TextView) dialog.getContentView().findViewById(R.id.tv_msg_title)).getText().toString());
		assertTrue(new DownloadDao(plain).getChapters("1").isEmpty());
		// A member: every readable chapter is stored, also those already cached by reading.
		TestServer.login("vipfan", "vip123");
		NewReadBookActivity a = open("1", "101");
		// The full six-chapter catalog must be loaded before the download, which starts from it.
		TestServer.await(() -> a.chapters.size() == 6);
		a.findViewById(R.id.btn_download).performClick();
		DownloadDao dao = new DownloadDao(a);
		TestServer.await(() -> "缓存完成".equals(ShadowToast.getTextOfLatestToast()));
		// Four readable chapters are stored, starting with 101; the two priced ones are not
		// bought.
		assertEquals(4, dao.getChapters("1").size());
		assertEquals("101", dao.getChapters("1").get(0).getChapter());
		assertTrue(dao.hasBook("1"));
		// My Downloads opens it with the name the reader kept.
		MyDownLoadActivity downloads = Robolectric.buildActivity(MyDownLoadActivity.class).setup().get();
		shadowOf((ListView) downloads.findViewById(R.id.lv_download)).performItemClick(0);
		// The row passes the kept book name in the "vbook" extra.
		assertEquals("星河剑歌", shadowOf(downloads).getNextStartedActivity().getStringExtra("vbook"));
		// A lost chapter is fetched again on the next start; the rest are not asked for.
		dao.deleteChapter("103");
		// The book's clicks count on the server is read before the second download, to measure
		// what it fetches.
		int clicks = ((JSONObject) server.data().getJSONArray("books").get(0)).getIntValue("clicks");
		a.findViewById(R.id.btn_download).performClick();
		TestServer.await(() -> dao.getChapters("1").size() == 4);
		// Waits until the application's list of downloaders is empty, that is, until the download
		// has ended.
		TestServer.await(() -> MainApplicationItemsEmpty());
		// 103 again, and the two priced chapters that fail every time.
		assertEquals(clicks + 1, ((JSONObject) server.data().getJSONArray("books").get(0)).getIntValue("clicks"));
	}

	static boolean MainApplicationItemsEmpty() {
		// Reads the application's downloader list, which the download fills while it runs.
		return com.zentadex.kujiang.application.MainApplication.getInstance().getDownloaders().isEmpty();
	}
}
