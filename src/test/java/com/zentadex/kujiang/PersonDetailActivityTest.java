/*
 * Drives the profile screen in Robolectric against the shared test server. Each test resets the
 * server's data and signs a user in. It reaches a profile the way the app does, through the user
 * tab's head image or a review's head image, and then reads the screen's texts. start() builds the
 * activity from the intent the previous screen fired. It then spins the main Looper until either
 * profile text or a toast appears, so both the found and the not-found paths return.
 */
package com.zentadex.kujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Public profiles: one's own from the user tab, a reviewer's from a review. */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailActivityTest {
	@Before
	public void setUp() throws Exception {
		TestServer.fresh();
	}

	static PersonDetailActivity start(Intent intent) throws Exception {
		// Cleared first so that a toast left by an earlier screen can't end the wait below at
		// once.
		ShadowToast.reset();
		PersonDetailActivity a = Robolectric.buildActivity(PersonDetailActivity.class, intent).setup().get();
		// Either outcome ends the wait: the loaded profile's text, or any toast such as the
		// server's error. An unknown id therefore returns instead of timing out.
		TestServer.await(() -> TestServer.texts(a).contains("加入酷匠") || ShadowToast.getTextOfLatestToast() != null);
		return a;
	}

	@Test
	public void ownProfileAndAReviewersWithTheirBooks() throws Exception {
		TestServer.login("reader", "reader123");
		MainActivity main = CommunityTest.main(R.id.ll_my);
		main.findViewById(R.id.iv_loghead).performClick();
		String mine = TestServer.texts(start(shadowOf(main).getNextStartedActivity()));
		assertTrue(mine, mine.contains("reader") && mine.contains("星河书友会") && mine.contains("星河剑歌") && mine.contains("夜航密案"));
		NewBookInfoActivity page = NewBookInfoActivityTest.open("1");
		((ViewGroup) page.findViewById(R.id.ll_review_container)).getChildAt(0).findViewById(R.id.iv_head).performClick();
		// The head image of the first review card starts the reviewer's profile, and that intent
		// is replayed here.
		PersonDetailActivity author = start(shadowOf(page).getNextStartedActivity());
		String texts = TestServer.texts(author);
		assertTrue(texts, texts.contains("lanyu") && texts.contains("他的作品"));
		GridView works = author.findViewById(R.id.gv_hiswork);
		// The works grid holds the reviewer's two books on the seeded data. Tapping the first must
		// start a screen whose "book" extra is that work's book id.
		assertEquals(2, works.getAdapter().getCount());
		shadowOf(works).performItemClick(0);
		assertEquals(author.authorBooks.get(0).getBook(), shadowOf(author).getNextStartedActivity().getStringExtra("book"));
		// An id nobody has: the server's message, no profile.
		start(new Intent(RuntimeEnvironment.getApplication(), PersonDetailActivity.class).putExtra("userId", "99"));
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
	}
}
