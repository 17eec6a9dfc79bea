/*
 * Robolectric test of the card flow against a fresh StubServer. The card list loads two groups,
 * and tapping the second card of the first group starts the detail screen with id c2. The detail
 * screen loads the card and the user's three followed books. Choosing a book and confirming makes
 * the server record it under c2 in the user's dressed data. A second detail screen built from the
 * same intent then shows that book's title and author.
 */
package com.zentadex.kujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.zentadex.kujiang.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cards: the card list, a card's page, and wearing it on a followed book. */
@RunWith(RobolectricTestRunner.class)
public class GuardCardDetailActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
	}

	@Test
	public void wearsACardOnAFollowedBook() throws Exception {
		TestServer.login("vipfan", "vip123");
		final GuardCardActivity cards = Robolectric.buildActivity(GuardCardActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GuardCardActivity.class)).setup().get();
		final ListView groups = (ListView) cards.findViewById(R.id.lv);
		// Two group rows mean both card groups have loaded.
		TestServer.await(() -> groups.getAdapter() != null && groups.getChildCount() == 2);
		String texts = TestServer.texts(cards);
		assertTrue(texts, texts.contains("守护卡") && texts.contains("星河守护") && texts.contains("白金之心") && texts.contains("签到达人"));
		shadowOf((GridView) groups.getChildAt(0).findViewById(R.id.gv_card)).performItemClick(1);
		Intent intent = shadowOf(cards).getNextStartedActivity();
		assertEquals("c2", intent.getStringExtra("id"));

		final GuardCardDetailActivity card = Robolectric.buildActivity(GuardCardDetailActivity.class, intent).setup().get();
		TestServer.await(() -> card.guardCard != null && card.bookStore != null);
		// errorView stays visible until the card is worn, then becomes GONE.
		assertEquals(View.VISIBLE, card.errorView.getVisibility());
		assertEquals(3, card.bookStore.size());
		// Item 1 picks the second followed book, whose id the server then stores under c2.
		shadowOf((ListView) card.findViewById(R.id.lv_tab)).performItemClick(1);
		card.findViewById(R.id.tv_done).performClick();
		TestServer.await(() -> card.errorView.getVisibility() == View.GONE);
		assertEquals(card.bookStore.get(1).getBook(),
				NewBookInfoActivityTest.user(server, "vipfan").getJSONObject("dressed").getString("c2"));

		// This second detail screen shows the worn book as it comes back from the server, not from
		// the first screen's state.
		final GuardCardDetailActivity worn = Robolectric.buildActivity(GuardCardDetailActivity.class, intent).setup().get();
		TestServer.await(() -> worn.bookName.getText().length() > 0);
		assertEquals(card.bookStore.get(1).getV_book(), worn.bookName.getText().toString());
		assertEquals(card.bookStore.get(1).getPenname(), worn.author.getText().toString());
	}
}
