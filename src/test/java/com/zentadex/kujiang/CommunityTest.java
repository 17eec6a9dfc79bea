package com.zentadex.kujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zentadex.kujiang.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The community: the feed, a thread and its replies, a new post; the shelf tab. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
		TestServer.login("reader", "reader123");
	}

	static MainActivity main(int tab) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestServer.settle(300);
		main.findViewById(tab).performClick();
		TestServer.settle(300);
		return main;
	}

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
		JSONArray replies = thread("1").getJSONArray("replies");
		for (int i = 0; i < 24; i++) {
			replies.add(new JSONObject().fluentPut("replyone", "r" + i).fluentPut("user", "2").fluentPut("content", "回复" + i)
					.fluentPut("create_time", "2024-01-01 00:00:00").fluentPut("zan", new JSONArray()).fluentPut("replytwo", new JSONArray()));
		}
		MainActivity main = main(R.id.ll_shequ);
		ListView feed = main.findViewById(R.id.lv_shequ);
		TestServer.await(() -> feed.getAdapter() != null && feed.getAdapter().getCount() >= 3);
		assertTrue(TestServer.texts(feed).contains("本月推书帖"));
		shadowOf(feed).performItemClick(0);
		Intent open = shadowOf(main).getNextStartedActivity();
		TieziActivity tiezi = Robolectric.buildActivity(TieziActivity.class, open).setup().get();
		ListView list = tiezi.findViewById(R.id.lv_reply);
		TestServer.await(() -> tiezi.replies.size() == 20);
		// Scrolled to the end, the next page comes: all 25 replies.
		tiezi.replyList.setSelection(tiezi.replies.size());
		TestServer.settle(100);
		new TieziScrollListener(tiezi).onScroll(list, list.getCount() - 3, 3, list.getCount());
		new TieziScrollListener(tiezi).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TestServer.await(() -> tiezi.replies.size() == 25);
		// An empty reply is refused; a reply is kept by the server.
		tiezi.findViewById(R.id.tv_post).performClick();
		assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
		((EditText) tiezi.findViewById(R.id.et_comment)).setText("同推");
		tiezi.findViewById(R.id.tv_post).performClick();
		TestServer.await(() -> replies.size() == 26);
		assertEquals("同推", replies.getJSONObject(25).getString("content"));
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
		int before = 3;
		TestServer.await(() -> server.data().getJSONArray("threads").size() == before + 1);
		TestServer.await(post::isFinishing);
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(post).getResultCode());
	}

	@Test
	public void shelfListsFollowedBooks() throws Exception {
		MainActivity main = main(R.id.ll_cool);
		ListView follows = main.findViewById(R.id.listView);
		TestServer.await(() -> follows.getAdapter() != null && follows.getAdapter().getCount() - follows.getHeaderViewsCount() == 2);
		String texts = TestServer.texts(follows);
		assertTrue(texts, texts.contains("星河剑歌") && texts.contains("夜航密案"));
	}
}
