/*
 * Shows one merchandise item chosen by the product_id extra, lets the user set a quantity and
 * enter shipping details, and places an order. onCreate calls onRefresh, which requests the detail
 * through ProductDetailHandler. showProductDetail renders productDetail once it is set. The total
 * is price times quantity and is recomputed by showNum on every change. A successful order opens
 * OrderDoneActivity with the returned product and closes this screen.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.kujiang.entity.Product;
import com.zentadex.kujiang.entity.ProductDetailInfo;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 周边商品 (extra product_id): 商品, 数量, 收货信息, 下单后到订单完成页
 */
public class ProductDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	Product productDetail;
	/**
	 * While true, onRefresh sends no new request, so overlapping pulls do not stack.
	 */
	boolean loading;
	SwipeRefreshLayout refreshLayout;
	private String productId;
	/**
	 * Quantity never drops below 1, because the minus button stops at 1.
	 */
	private int buyNum = 1;
	private TextView numText;
	private TextView totalText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.productdetail_activity);
		productId = getIntent().getStringExtra("product_id");
		setTitleText("周边详情");
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.iv_count_min).setOnClickListener(this);
		findViewById(R.id.iv_count_max).setOnClickListener(this);
		findViewById(R.id.tv_paynow).setOnClickListener(this);
		numText = (TextView) findViewById(R.id.tv_num);
		totalText = (TextView) findViewById(R.id.tv_deal_price);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		refreshLayout.setOnRefreshListener(this);
		onRefresh();
	}

	@Override
	public void onRefresh() {
		if (!loading) {
			loading = true;
			KujiangApi.getProductDetail(this, productId, new ProductDetailHandler(this, ProductDetailInfo.class));
		}
	}

	final void showProductDetail() {
		((TextView) findViewById(R.id.tv_des)).setText(productDetail.getProduct_name());
		((TextView) findViewById(R.id.tv_price)).setText(productDetail.getBean_kubi() + "酷币");
		((TextView) findViewById(R.id.tv_post_way)).setText(productDetail.getTransport());
		ImageLoader.getInstance().displayImage(productDetail.getImg(), (ImageView) findViewById(R.id.iv_product),
				ImageOptionsFactory.createPlaceholderOptions());
		showNum();
	}

	/**
	 * Parses the coin price from productDetail's text field. A non-numeric price gives 0, so the
	 * total then shows 0.
	 */
	private int price() {
		try {
			return Integer.parseInt(productDetail.getBean_kubi());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private void showNum() {
		numText.setText(String.valueOf(buyNum));
		// The total is price times quantity; for example, a price of 30 with quantity 3 shows 90
		// followed by the coin unit.
		totalText.setText(price() * buyNum + "酷币");
	}

	private void addOrder() {
		// Name, phone and address are trimmed, and all three must be non-empty before an order is
		// sent.
		String[] userInfo = new String[] { text(R.id.et_name), text(R.id.et_phone), text(R.id.et_address) };
		if (StringUtil.isEmpty(userInfo[0]) || StringUtil.isEmpty(userInfo[1]) || StringUtil.isEmpty(userInfo[2])) {
			showToast("请填写收货信息", this);
			return;
		}
		// The same total goes into both amount parameters; for example, a price of 25 with 2 items
		// sends 50 twice.
		int total = price() * buyNum;
		KujiangApi.addOrder(this, productId, buyNum, total, total, "0", 0, userInfo, new JsonResponseHandler<ProductDetailInfo>(ProductDetailInfo.class) {
			@Override
			public void onSuccess(int statusCode, ProductDetailInfo info) {
				// On result 0 the returned body goes to OrderDoneActivity as the product extra and
				// this screen finishes. Otherwise the server message is shown.
				if (info.getHeader().getResult() == 0) {
					Intent intent = new Intent(ProductDetailActivity.this, OrderDoneActivity.class);
					intent.putExtra("product", info.getBody());
					startActivity(intent);
					finish();
				} else {
					showToast(info.getHeader().getMessage(), ProductDetailActivity.this);
				}
			}
		});
	}

	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_count_min:
			if (buyNum > 1) {
				buyNum--;
				showNum();
			}
			break;
		case R.id.iv_count_max:
			buyNum++;
			showNum();
			break;
		case R.id.tv_paynow:
			// Ordering waits until the detail has loaded, since price() reads productDetail.
			if (productDetail != null) {
				addOrder();
			}
			break;
		}
	}
}
