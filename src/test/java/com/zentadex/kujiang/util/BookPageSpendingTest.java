/*
 * Drives the spending popups on book 1's page against a StubServer rebuilt before every test. Each
 * test logs in, opens the page, and taps a button whose popup is fetched with popup(). It then
 * waits for the resulting toast and checks the spent count in the server's JSON data. A second
 * round asks for more than the account holds; it must leave the data unchanged and offer the
 * purchase screen.
 */
package com.zentadex.kujiang.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zentadex.kujiang.NewBookInfoActivity;
import com.zentadex.kujiang.NewBookInfoActivityTest;
import com.zentadex.kujiang.R;
import com.zentadex.kujiang.RechargeActivity;
import com.zentadex.kujiang.RightWaActivity;
import com.zentadex.kujiang.TestServer;
import com.zentadex.kujiang.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** What the book page's buttons spend: a tip, monthly tickets, excavators and a guard. */
@RunWith(RobolectricTestRunner.class)
public class BookPageSpendingTest {
	/**
	 * Reassigned in setUp; me() and the direct data checks read the same instance.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// Every test spends from the seeded accounts, so a fresh server keeps the starting
		// balances the same each time.
		server = TestServer.fresh();
	}

	/** Taps a button of book 1's page and gives back the popup it shows. */
	private static View popup(NewBookInfoActivity page, int button) {
		page.findViewById(button).performClick();
		// Returns the application's most recently shown popup, so this must run right after the
		// click that shows it.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private static void toast(String text) throws Exception {
		// Waits until the latest toast carries exactly this text.
		TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private JSONObject me() {
		// Looks up the reader account in the server's live data through
		// NewBookInfoActivityTest.user.
		return NewBookInfoActivityTest.user(server, "reader");
	}

	@Test
	public void tipsTheAuthorAndSendsAShortBalanceOnToRecharge() throws Exception {
		TestServer.login("reader", "reader123");
		NewBookInfoActivity page = NewBookInfoActivityTest.open("1");
		View tip = popup(page, R.id.btn_dashang);
		final GridView types = (GridView) tip.findViewById(R.id.gv_dashang);
		// The tip types load after the popup opens, so the wait is for an adapter holding all
		// four.
		TestServer.await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
		final TextView balance = (TextView) tip.findViewById(R.id.tv_ticket);
		TestServer.await(() -> "300".equals(balance.getText().toString()));
		// Choosing type 1 with a count of 1 takes the balance from 300 to 100, so that type costs
		// 200 here.
		shadowOf(types).performItemClick(1);
		((EditText) tip.findViewById(R.id.et_dashang_num)).setText("1");
		tip.findViewById(R.id.tv_godashang).performClick();
		toast("打赏成功");
		assertEquals(100, me().getIntValue("amount"));
		assertEquals("鲜花", server.data().getJSONArray("rewards").getJSONObject(1).getString("name"));

		// Showing the popup again gives fresh views. The empty count is refused locally, so its
		// toast is checked at once without waiting.
		tip = popup(page, R.id.btn_dashang);
		((EditText) tip.findViewById(R.id.et_dashang_num)).setText("");
		tip.findViewById(R.id.tv_godashang).performClick();
		assertEquals("打赏数目不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) tip.findViewById(R.id.et_dashang_num)).setText("1");
		// The reopened grid reloads its adapter, so it is awaited again before an item is chosen.
		final GridView again = (GridView) tip.findViewById(R.id.gv_dashang);
		TestServer.await(() -> again.getAdapter() != null && again.getAdapter().getCount() == 4);
		// Type 2 at a count of 1 costs more than the 100 left, so it is refused and the balance
		// stays 100.
		shadowOf(again).performItemClick(2);
		tip.findViewById(R.id.tv_godashang).performClick();
		toast("余额不足");
		assertEquals(100, me().getIntValue("amount"));
		// The recharge action in the same popup launches RechargeActivity, which
		// getNextStartedActivity reports.
		tip.findViewById(R.id.tv_recharge).performClick();
		assertEquals(RechargeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void castsMonthlyTicketsButNoMoreThanHeld() throws Exception {
		TestServer.login("reader", "reader123");
		NewBookInfoActivity page = NewBookInfoActivityTest.open("1");
		// Book 1 is the first entry of the books array; its count is read before casting so the
		// increase can be checked.
		int before = server.data().getJSONArray("books").getJSONObject(0).getIntValue("ticket_monthly");
		View devil = popup(page, R.id.btn_devil);
		final TextView held = (TextView) devil.findViewById(R.id.tv_ticket);
		TestServer.await(() -> "3".equals(held.getText().toString()));
		// money2 casts 2 of the 3 tickets held: the account keeps 3 - 2 = 1 and the book's count
		// rises by 2.
		devil.findViewById(R.id.money2).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		toast("投放成功！");
		assertEquals(1, me().getIntValue("tickets"));
		assertEquals(before + 2, server.data().getJSONArray("books").getJSONObject(0).getIntValue("ticket_monthly"));

		devil = popup(page, R.id.btn_devil);
		// money3 asks for 3 with only 1 held, so the cast fails and the account still holds 1.
		devil.findViewById(R.id.money3).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		toast("投放失败！");
		assertEquals(1, me().getIntValue("tickets"));
	}

	@Test
	public void digsWithExcavatorsAndSendsAShortCountOnToBuying() throws Exception {
		TestServer.login("reader", "reader123");
		NewBookInfoActivity page = NewBookInfoActivityTest.open("1");
		View dig = popup(page, R.id.btn_wajueji);
		((EditText) dig.findViewById(R.id.et_dashang_num)).setText("1");
		// Sending one excavator leaves the account with 1.
		dig.findViewById(R.id.tv_godashang).performClick();
		toast("挖掘机投递成功");
		assertEquals(1, me().getIntValue("excavators"));

		dig = popup(page, R.id.btn_wajueji);
		((EditText) dig.findViewById(R.id.et_dashang_num)).setText("5");
		// Five is more than the 1 held, so the request is refused and the count stays 1.
		dig.findViewById(R.id.tv_godashang).performClick();
		toast("挖掘机数量不足");
		assertEquals(1, me().getIntValue("excavators"));
		// The buy action in the popup launches RightWaActivity.
		dig.findViewById(R.id.tv_buy).performClick();
		assertEquals(RightWaActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void buysAGuardAndSendsAShortBalanceOnToRecharge() throws Exception {
		TestServer.login("vipfan", "vip123");
		NewBookInfoActivity page = NewBookInfoActivityTest.open("1");
		View guard = popup(page, R.id.tv_guard);
		// rl_gold_1 opens a dialog whose tv_done confirms the purchase. Afterwards vipfan's amount
		// is 2000 and guard_log holds two entries.
		guard.findViewById(R.id.rl_gold_1).performClick();
		View tips = ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_done);
		tips.performClick();
		toast("购买成功");
		assertEquals(2000, NewBookInfoActivityTest.user(server, "vipfan").getIntValue("amount"));
		assertEquals(2, server.data().getJSONArray("guard_log").size());

		// Logging in as another account needs a new page, so the guard popup is opened again under
		// lanyu.
		TestServer.login("lanyu", "lanyu123");
		page = NewBookInfoActivityTest.open("1");
		guard = popup(page, R.id.tv_guard);
		guard.findViewById(R.id.rl_pt_1).performClick();
		ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_done).performClick();
		toast("余额不足");
		// The refused purchase adds nothing to guard_log, which still holds two entries.
		assertEquals(2, server.data().getJSONArray("guard_log").size());
		guard.findViewById(R.id.tv_recharge).performClick();
		assertEquals(RechargeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}
}
