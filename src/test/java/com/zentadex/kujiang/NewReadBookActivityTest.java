package com.zentadex.kujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zentadex.kujiang.database.DownloadDao;
import com.zentadex.kujiang.database.ReadDao;
import com.zentadex.kujiang.server.StubServer;
import com.zentadex.kujiang.util.PrefStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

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

	static ActivityController<? extends Activity> last;

	static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		last = c;
		T a = c.get();
		TestServer.settle(300);
		return a;
	}

	/** The reader as the history list opens it: book 1, the chapter read last (second chapter). */
	NewReadBookActivity fromHistory() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MyFollowActivity.class).putExtra("type", 2);
		MyFollowActivity history = start(MyFollowActivity.class, i);
		ListView list = history.findViewById(R.id.listView);
		TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		shadowOf(list).performItemClick(0);
		NewReadBookActivity reader = start(NewReadBookActivity.class, shadowOf(history).getNextStartedActivity());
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
		PrefStore.setFontSize(RuntimeEnvironment.getApplication(), 24);
		NewReadBookActivity a = fromHistory();
		assertEquals("第二章 剑中人", title(a));
		String pages = progress(a).split("/")[1];
		assertTrue("more than one page: " + progress(a), Integer.parseInt(pages) > 1);
		// Right third turns forward, past the last page into the next chapter, opened on its first page.
		for (int i = 1; i < Integer.parseInt(pages); i++) {
			tap(a, 230);
		}
		assertEquals(pages + "/" + pages, progress(a));
		tap(a, 230);
		TestServer.await(() -> title(a).equals("第三章 入山"));
		assertTrue(progress(a).startsWith("1/"));
		// Left third before the first page goes back, onto the previous chapter's last page.
		tap(a, 10);
		TestServer.await(() -> title(a).equals("第二章 剑中人"));
		assertEquals(pages + "/" + pages, progress(a));
		// The catalog drawer lists every chapter; a row opens it.
		a.findViewById(R.id.btn_menu).performClick();
		ListView catalog = a.findViewById(R.id.lv_catalog);
		assertEquals(6, catalog.getAdapter().getCount());
		shadowOf(catalog).performItemClick(0);
		TestServer.await(() -> title(a).equals("第一章 断剑"));
	}

	@Test
	public void readingSettingsAreKept() throws Exception {
		NewReadBookActivity a = open("1", "101");
		int before = Integer.parseInt(progress(a).split("/")[1]);
		a.findViewById(R.id.btn_settings).performClick();
		for (int i = 0; i < 10; i++) {
			a.findViewById(R.id.tv_fontmax).performClick();
		}
		assertTrue(Integer.parseInt(progress(a).split("/")[1]) > before);
		a.findViewById(R.id.iv_color3).performClick();
		a.findViewById(R.id.btn_daynight).performClick();
		a.findViewById(R.id.tv_v).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.sc_reader).getVisibility());
		last.pause();
		assertEquals(24, PrefStore.getFontSize(a));
		assertEquals(2, PrefStore.getBgColor(a));
		assertEquals(2, PrefStore.getReadModel(a));
		assertEquals(1, PrefStore.getFlipModel(a));
		// The next reader opens in scroll mode; the smallest size floors at 15.
		NewReadBookActivity b = open("1", "101");
		assertEquals(View.GONE, b.findViewById(R.id.vp_reader).getVisibility());
		for (int i = 0; i < 12; i++) {
			b.findViewById(R.id.tv_fontmin).performClick();
		}
		last.pause();
		assertEquals(15, PrefStore.getFontSize(b));
	}
}
