/*
 * Tests a review's reply thread. openThread() goes through the book page's second review card,
 * replays the started intent, and waits until the adapter exists and the topic's content has
 * arrived. One test, as a reply's author, checks the shown thread, that a blank reply sends
 * nothing, and that a real reply reaches both the server and the list and hides the input bar. It
 * also checks that liking updates the count. The other test shows that tapping a reply opens the
 * reply bar for an ordinary reader, but a manage popup for the book's author. The author's block,
 * delete and pin actions are each checked against the server's data.
 */
package com.zentadex.kujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

/** A review's reply thread, opened from the book page's "more replies". */
@RunWith(RobolectricTestRunner.class)
public class ReplyActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
	}

	/** The book page of book 1, then its second review's thread as the page starts it. */
	private static ReplyActivity openThread() throws Exception {
		NewBookInfoActivity page = NewBookInfoActivityTest.open("1");
		((android.view.ViewGroup) page.findViewById(R.id.ll_review_container)).getChildAt(1).findViewById(R.id.tv_more_reply).performClick();
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(ReplyActivity.class.getName(), intent.getComponent().getClassName());
		final ReplyActivity thread = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
		// Both are needed: the list adapter is created on load, and the topic content arrives with
		// the answer.
		TestServer.await(() -> thread.replyAdapter != null && thread.topic.getContent() != null);
		return thread;
	}

	private JSONArray replies() {
		// Read from the server's live data on every call, so counts reflect what the app has
		// written.
		return server.data().getJSONArray("reviews").getJSONObject(0).getJSONArray("replies");
	}

	@Test
	public void showsTheThreadAndSendsAReplyButNotAnEmptyOne() throws Exception {
		TestServer.login("lanyu", "lanyu123");
		final ReplyActivity thread = openThread();
		String texts = TestServer.texts(thread);
		assertTrue(texts, texts.contains("设定很有意思，断剑里的星河记忆太浪漫了。") && texts.contains("同感，追了！") && texts.contains("星河那段写得真好"));
		assertEquals(2, thread.replyListView.getAdapter().getCount());

		thread.findViewById(R.id.tv_pinglun).performClick();
		assertEquals(View.VISIBLE, thread.replyLayout.getVisibility());
		// Whitespace only. After settling, the server must still hold 2 replies, so blank input is
		// rejected before any request is made.
		thread.replyEdit.setText("   ");
		thread.findViewById(R.id.btn_send).performClick();
		TestServer.settle(300);
		assertEquals(2, replies().size());

		thread.replyEdit.setText("第三条回复");
		thread.findViewById(R.id.btn_send).performClick();
		// The list grows from 2 to 3 only once the server has answered.
		TestServer.await(() -> thread.replyList.size() == 3);
		assertEquals("第三条回复", replies().getJSONObject(2).getString("content"));
		// The reply is stored under the signed-in user's id, 4, which the like below is recorded
		// under too.
		assertEquals("4", replies().getJSONObject(2).getString("user"));
		assertEquals(View.GONE, thread.replyLayout.getVisibility());
		assertTrue(TestServer.texts(thread).contains("第三条回复"));

		thread.findViewById(R.id.ll_zan).performClick();
		// The like count shown must reach 2 after the server records the like.
		TestServer.await(() -> "2".equals(thread.zanCountText.getText().toString()));
		assertTrue(server.data().getJSONArray("reviews").getJSONObject(0).getJSONArray("zan").contains("4"));
	}

	@Test
	public void aReplyTappedOpensTheManagePopupOnlyForTheBooksAuthor() throws Exception {
		TestServer.login("reader", "reader123");
		ReplyActivity reader = openThread();
		assertFalse(reader.superRole);
		// The second row is a reply by lanyu. For a reader without the author role, the tap opens
		// the reply bar aimed at that user.
		shadowOf(reader.replyListView).performItemClick(1);
		assertEquals(View.VISIBLE, reader.replyLayout.getVisibility());
		assertEquals("lanyu", reader.replyEdit.getHint().toString());

		TestServer.login("writer", "writer123");
		final ReplyActivity writer = openThread();
		assertTrue(writer.superRole);
		shadowOf(writer.replyListView).performItemClick(1);
		// For the book's author, the same tap shows a popup window instead of the reply bar.
		PopupWindow manage = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(manage.isShowing());
		manage.getContentView().findViewById(R.id.tv_block).performClick();
		assertEquals(View.VISIBLE, writer.operateLayout.getVisibility());
		// The second radio option is stored on the book's bans, keyed by the replier's id 4, as
		// feng_time 3 with its reason text.
		writer.findViewById(R.id.radio2).performClick();
		writer.findViewById(R.id.tv_confirm).performClick();
		TestServer.await(() -> writer.operateLayout.getVisibility() == View.GONE);
		JSONObject ban = server.data().getJSONArray("books").getJSONObject(0).getJSONObject("bans").getJSONObject("4");
		assertEquals("3", ban.getString("feng_time"));
		assertEquals("恶意灌水", ban.getString("reason"));

		shadowOf(writer.replyListView).performItemClick(1);
		// Deleting the tapped reply leaves one reply both in the list and on the server.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
		TestServer.await(() -> writer.replyList.size() == 1);
		assertEquals(1, replies().size());

		writer.findViewById(R.id.ll_zhiding).performClick();
		// Pinning sets the topic's order to "1" and marks the review top on the server.
		TestServer.await(() -> "1".equals(writer.topic.getOrder()));
		assertTrue(server.data().getJSONArray("reviews").getJSONObject(0).getBooleanValue("top"));
	}
}
