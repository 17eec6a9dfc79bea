/*
 * Robolectric tests of the wallet, recharge and VIP screens, each reached from the user tab
 * through CentreSteps on a fresh StubServer. What the app sent is checked through the server's
 * orders array and user records. PayTask.setPaidForTest decides whether a payment reports success.
 * The @After reset stops one test's setting from reaching the next.
 */
package com.zentadex.kujiang;

import static com.zentadex.kujiang.CentreSteps.open;
import static com.zentadex.kujiang.CentreSteps.userTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.zentadex.kujiang.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** VIP and recharge, the wallet and its records. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
	}

	@After
	public void unpaid() {
		PayTask.setPaidForTest(false);
	}

	private JSONArray orders() {
		return server.data().getJSONArray("orders");
	}

	/**
	 * Matches on the user field, and an unknown id fails the test at once.
	 */
	private JSONObject user(String id) {
		for (Object u : server.data().getJSONArray("users")) {
			if (id.equals(((JSONObject) u).getString("user"))) {
				return (JSONObject) u;
			}
		}
		throw new AssertionError(id);
	}

	@Test
	public void rechargeByAlipayAndWechatEndsUnpaid() throws Exception {
		Activity recharge = open(open(userTab("reader", "reader123"), R.id.rl_kubi), R.id.tv_recharge);
		assertTrue(TestServer.texts(recharge).contains("reader"));
		recharge.findViewById(R.id.money3).performClick();
		// money3 selects 50 yuan, which the text shows as 5000 coins.
		assertTrue(TestServer.texts(recharge).contains("本次充值50元，获得5000个酷币。"));
		recharge.findViewById(R.id.tv_paynow).performClick();
		// Each pay tap creates one unpaid order. Waiting for paying to clear keeps the second
		// attempt from overlapping the first.
		TestServer.await(() -> orders().size() == 1 && !((RechargeActivity) recharge).paying);
		recharge.findViewById(R.id.tv_changeway).performClick();
		// Changing the way and picking WeChat sets the next order's channel to weixin.
		recharge.findViewById(R.id.tv_mmpay).performClick();
		recharge.findViewById(R.id.tv_paynow).performClick();
		TestServer.await(() -> orders().size() == 2 && !((RechargeActivity) recharge).paying);
		assertEquals("alipay", orders().getJSONObject(0).getString("channel"));
		assertEquals("weixin", orders().getJSONObject(1).getString("channel"));
		for (int i = 0; i < 2; i++) {
			assertEquals("50.00", orders().getJSONObject(i).getString("amount"));
			assertFalse(orders().getJSONObject(i).getBooleanValue("paid"));
		}
		// The coin balance stays at 300 because neither order was paid.
		assertEquals(300, user("1").getIntValue("amount"));
	}

	@Test
	public void vipByAlipayUnpaidLeavesNoMemberAndPaidIsReported() throws Exception {
		Activity vip = open(userTab("reader", "reader123"), R.id.rl_huiyuan);
		TestServer.await(() -> TestServer.texts(vip).contains("季度会员"));
		ListView list = (ListView) vip.findViewById(R.id.lv_vip);
		// Row 1 is the quarterly plan, and its name becomes the order subject.
		list.performItemClick(list.getChildAt(1), 1, 1);
		vip.findViewById(R.id.tv_done).performClick();
		// With payment not reported as paid, Alipay ends in the failure toast and member_type
		// stays 0.
		TestServer.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("季度会员", orders().getJSONObject(0).getString("subject"));
		assertEquals("0", user("1").getString("member_type"));
		vip.findViewById(R.id.ll_mmpay).performClick();
		vip.findViewById(R.id.tv_done).performClick();
		TestServer.await(() -> orders().size() == 2 && !((VipActivity) vip).paying);
		assertEquals("weixin", orders().getJSONObject(1).getString("channel"));
		// Only after this does the Alipay path report success.
		PayTask.setPaidForTest(true);
		vip.findViewById(R.id.ll_alipay).performClick();
		vip.findViewById(R.id.tv_done).performClick();
		TestServer.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void walletShowsBalanceAndBuysMemberWithCoins() throws Exception {
		Activity wallet = open(userTab("vipfan", "vip123"), R.id.rl_kubi);
		assertTrue(TestServer.texts(wallet).contains("5000"));
		String until = user("2").getString("member_until");
		Activity buy = open(wallet, R.id.rl_vip_pay);
		buy.findViewById(R.id.tv_buy).performClick();
		// Buying membership with coins takes 1000 of the 5000, leaving 4000, and moves
		// member_until later. The dates are compared as strings.
		TestServer.await(() -> user("2").getIntValue("amount") == 4000);
		assertTrue(user("2").getString("member_until").compareTo(until) > 0);
		TestServer.drain();
	}

	@Test
	public void rechargeRecordsByYearAndMonth() throws Exception {
		Activity records = open(open(userTab("reader", "reader123"), R.id.rl_kubi), R.id.rl_chargerecord);
		// The year view holds a 60 yuan entry and a WeChat 10 yuan row. The month view keeps the
		// 50 yuan entry and drops every WeChat row.
		TestServer.await(() -> TestServer.texts(records).contains("60元"));
		assertTrue(TestServer.texts(records).contains("微信支付\n  10元"));
		records.findViewById(R.id.btn_month).performClick();
		TestServer.await(() -> TestServer.texts(records).contains("50元") && !TestServer.texts(records).contains("微信支付"));
	}

	@Test
	public void tipAndDigRecords() throws Exception {
		Activity wallet = open(userTab("reader", "reader123"), R.id.rl_kubi);
		Activity tips = open(wallet, R.id.rl_payrecord);
		// 本月 tapped before the year's answer: the month's one tip, not the year's too.
		tips.findViewById(R.id.btn_month).performClick();
		TestServer.drain();
		// After every answer is in, the list still holds just the month's single row.
		assertEquals(1, ((ListView) tips.findViewById(R.id.lv_record)).getAdapter().getCount());
		assertTrue(TestServer.texts(tips).contains("星河剑歌 鲜花x1"));
		Activity digs = open(wallet, R.id.rl_warecord);
		TestServer.await(() -> TestServer.texts(digs).contains("2台挖掘机"));
		assertTrue(TestServer.texts(digs).contains("200酷币"));
	}

	@Test
	public void merchandiseGuardAndUnsealRecords() throws Exception {
		Activity wallet = open(userTab("vipfan", "vip123"), R.id.rl_kubi);
		Activity guard = open(wallet, R.id.rl_guardrecord);
		TestServer.await(() -> TestServer.texts(guard).contains("1000酷币"));
		Activity unseal = open(wallet, R.id.rl_jfrecord);
		TestServer.await(() -> TestServer.texts(unseal).contains("都市灵探 第四章 真相"));
		// Copies the other user's product orders onto this user so that the goods record has
		// entries.
		user("2").getJSONArray("product_orders").addAll(user("1").getJSONArray("product_orders"));
		Activity goods = open(wallet, R.id.rl_zbrecord);
		TestServer.await(() -> TestServer.texts(goods).contains("断剑书签x1"));
	}

	@Test
	public void recordPagingStopsAtLastPage() throws Exception {
		JSONArray charges = user("1").getJSONArray("charges");
		// Uses the seeded create_time form, date and time joined by a space with no fraction, set
		// one day before now.
		String yesterday = java.time.LocalDateTime.now().minusDays(1).withNano(0).toString().replace('T', ' ');
		// 23 new charges plus the user's two seeded ones make 25, which load as a page of 20 and
		// then a page of 5.
		for (int i = 0; i < 23; i++) {
			charges.add(new JSONObject().fluentPut("amount", 1).fluentPut("channel", "alipay").fluentPut("create_time", yesterday));
		}
		Activity records = open(open(userTab("reader", "reader123"), R.id.rl_kubi), R.id.rl_chargerecord);
		ListView list = (ListView) records.findViewById(R.id.lv_record);
		TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
		CentreSteps.scrollToEnd(list);
		TestServer.await(() -> list.getAdapter().getCount() == 25);
		// The server now holds 26 charges, yet the short second page ended paging, so a further
		// scroll adds nothing.
		charges.add(charges.get(24));
		CentreSteps.scrollToEnd(list);
		TestServer.settle(300);
		assertEquals(25, list.getAdapter().getCount());
	}
}
