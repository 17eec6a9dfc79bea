/*
 * Robolectric tests of the guild screens, each with a fresh StubServer whose guilds array is read
 * back to check joins and creation. The tests chain CentreSteps through the screens in order: user
 * tab, own guilds, all guilds, then detail, creation or ledger. Each screen is the base for the
 * next tap, because open and started build only the activity the app asked to start.
 */
package com.zentadex.kujiang;

import static com.zentadex.kujiang.CentreSteps.open;
import static com.zentadex.kujiang.CentreSteps.started;
import static com.zentadex.kujiang.CentreSteps.userTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zentadex.kujiang.server.StubServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Guilds: browse, join, create, the coin ledger. */
@RunWith(RobolectricTestRunner.class)
public class GuildJobsTest {
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
	}

	private JSONArray guilds() {
		return server.data().getJSONArray("guilds");
	}

	@Test
	public void joinGuildFromAllGuildsAndJoinTwiceRefused() throws Exception {
		Activity main = userTab("lanyu", "lanyu123");
		// The inner open reaches the user's own guild list, and its option button opens all
		// guilds.
		Activity all = open(open(main, R.id.rl_gonghui), R.id.tv_option);
		ListView list = (ListView) all.findViewById(R.id.lv_guild);
		TestServer.await(() -> list.getChildCount() == 2);
		// Row 0 is the first guild, which has three members before the join.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity detail = started(all);
		TestServer.await(() -> TestServer.texts(detail).contains("星河书友会\n  成员 3"));
		detail.findViewById(R.id.tv_join).performClick();
		TestServer.await(() -> "加入公会成功".equals(ShadowToast.getTextOfLatestToast()));
		// The joining user's id, 4, is added to the first guild's members.
		assertTrue(guilds().getJSONObject(0).getJSONArray("members").contains("4"));
		Activity mine = open(main, R.id.rl_gonghui);
		TestServer.await(() -> TestServer.texts(mine).contains("星河书友会\n  成员 4"));
		// The all-guilds list is still live, so the same row opens a new detail screen for the
		// second join.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity again = started(all);
		again.findViewById(R.id.tv_join).performClick();
		TestServer.await(() -> "已经是公会成员".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void createGuildAfterTakenNameRefused() throws Exception {
		Activity all = open(open(userTab("lanyu", "lanyu123"), R.id.rl_gonghui), R.id.tv_option);
		Activity name = open(all, R.id.tv_option);
		EditText input = (EditText) name.findViewById(R.id.et_name);
		input.setText("星河书友会");
		name.findViewById(R.id.tv_option).performClick();
		// A name another guild already holds is refused, and no next screen starts.
		TestServer.await(() -> "公会名已存在".equals(ShadowToast.getTextOfLatestToast()));
		input.setText("蓝雨书社");
		name.findViewById(R.id.tv_option).performClick();
		Activity info = started(name);
		((EditText) info.findViewById(R.id.et_intro)).setText("一起读书");
		Activity head = open(info, R.id.tv_option);
		head.findViewById(R.id.tv_save).performClick();
		// Saving without an uploaded picture is refused at once.
		assertEquals("请先上传公会头像", ShadowToast.getTextOfLatestToast());
		head.findViewById(R.id.iv_upload).performClick();
		Intent pick = shadowOf(head).getNextStartedActivity();
		File picture = new File(head.getCacheDir(), "picked.png");
		Files.write(picture.toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		// Returns the written file's URI as the picker's result, and imgKey is set once the upload
		// answers.
		shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		TestServer.await(() -> ((GuildHeadActivity) head).imgKey != null);
		head.findViewById(R.id.tv_save).performClick();
		TestServer.await(head::isFinishing);
		// The head screen finishes with result code 200, not RESULT_OK.
		assertEquals(200, shadowOf(head).getResultCode());
		// Two guilds are seeded, so the new one is at index 2, with its creator as its only
		// member.
		JSONObject created = guilds().getJSONObject(2);
		assertEquals("蓝雨书社", created.getString("v_guild"));
		assertEquals("一起读书", created.getString("intro"));
		assertEquals("[\"4\"]", created.getJSONArray("members").toJSONString());
	}

	@Test
	public void guildCoinLedgerIncomeAndPay() throws Exception {
		Activity mine = open(userTab("reader", "reader123"), R.id.rl_gonghui);
		ListView list = (ListView) mine.findViewById(R.id.lv_guild);
		TestServer.await(() -> list.getChildCount() == 1);
		list.getChildAt(0).performClick();
		// The row click starts the guild's detail screen, and its spend view opens the ledger.
		Activity ledger = open(started(mine), R.id.tv_guild_spend);
		TestServer.await(() -> TestServer.texts(ledger).contains("+300酷币") && TestServer.texts(ledger).contains("+1000酷币"));
		ledger.findViewById(R.id.tv_jl).performClick();
		// Switching to payments shows -500 and drops the +300 income row.
		TestServer.await(() -> TestServer.texts(ledger).contains("-500酷币") && !TestServer.texts(ledger).contains("+300酷币"));
	}
}
