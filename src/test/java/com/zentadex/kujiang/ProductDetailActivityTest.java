/*
 * Tests the merchandise screen. The first test reaches a product from the book page's list and
 * raises the count. It checks that paying without an address only toasts, then pays with one. It
 * then checks the server's order record, the user's balance and the confirmation screen built from
 * the intent the product screen starts. The second test holds the server's monitor so the first
 * load can't be answered, pulls to refresh meanwhile, and checks that loading flag and spinner
 * both stay until the answer arrives and then both clear.
 */
package com.zentadex.kujiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.zentadex.kujiang.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Merchandise: a product of the book page's list, its order and the order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
	}

	@Test
	public void ordersTwoOfAProductAfterTheAddressIsGiven() throws Exception {
		TestServer.login("vipfan", "vip123");
		NewBookInfoActivity page = NewBookInfoActivityTest.open("1");
		// The second row of the book page's product list opens its product screen.
		shadowOf((ListView) page.findViewById(R.id.lv_zb)).performItemClick(1);
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
		final ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
		// The product loads in the background; productDetail is set only once the answer has been
		// shown.
		TestServer.await(() -> product.productDetail != null);
		assertTrue(TestServer.texts(product).contains("星河剑歌 星图抱枕"));
		// One tap on the max control brings the count to 2. The shown total must then read 4000,
		// i.e. 2000 per item, which matches the order's buy_num of 2 below.
		product.findViewById(R.id.iv_count_max).performClick();
		assertTrue(TestServer.texts(product).contains("4000酷币"));

		// With the name, phone and address fields empty, paying stops at a toast and sends no
		// order.
		product.findViewById(R.id.tv_paynow).performClick();
		assertEquals("请填写收货信息", ShadowToast.getTextOfLatestToast());
		((EditText) product.findViewById(R.id.et_name)).setText("李四");
		((EditText) product.findViewById(R.id.et_phone)).setText("13900000000");
		((EditText) product.findViewById(R.id.et_address)).setText("上海市某路2号");
		product.findViewById(R.id.tv_paynow).performClick();
		// The screen finishes itself once the server has accepted the order, so the server's data
		// can be read after this.
		TestServer.await(() -> product.isFinishing());
		JSONArray orders = NewBookInfoActivityTest.user(server, "vipfan").getJSONArray("product_orders");
		assertEquals(1, orders.size());
		assertEquals("2", orders.getJSONObject(0).getString("buy_num"));
		// The buyer's balance after the 4000 charge.
		assertEquals(1000, NewBookInfoActivityTest.user(server, "vipfan").getIntValue("amount"));

		Intent done = shadowOf(product).getNextStartedActivity();
		assertEquals(OrderDoneActivity.class.getName(), done.getComponent().getClassName());
		// The confirmation screen must show the product, the count, the total and the address
		// given above.
		String texts = TestServer.texts(Robolectric.buildActivity(OrderDoneActivity.class, done).setup().get());
		assertTrue(texts, texts.contains("星河剑歌 星图抱枕") && texts.contains("数量：2") && texts.contains("4000酷币") && texts.contains("上海市某路2号"));
	}

	@Test
	public void aPullWhileTheProductLoadsKeepsItsSpinnerUntilTheAnswer() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("product_id", "p3");
		final ProductDetailActivity product;
		// The server answers once the test lets go of it: the first load is still on its way.
		synchronized (server) {
			// Built while the monitor is held, so the first load reaches the server but gets no
			// answer yet.
			product = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
			TestServer.settle(300);
			product.refreshLayout.setRefreshing(true);
			// The pull starts while the first request is still open.
			product.onRefresh();
			TestServer.settle(300);
			// The refresh must not clear the loading flag or stop the spinner while the earlier
			// request is still pending.
			assertTrue(product.loading);
			assertTrue(product.refreshLayout.isRefreshing());
		}
		// Leaving the synchronized block lets the server answer. Only then do the flag and the
		// spinner clear.
		TestServer.await(() -> product.productDetail != null);
		assertFalse(product.loading);
		assertFalse(product.refreshLayout.isRefreshing());
	}
}
