/*
 * Shows a finished order read from the Product passed in the intent extra "product". onCreate
 * loads that product, then initViews finds the views and wires the back arrow and the return text,
 * and fillOrderInfo writes the product's name, transport, image, buyer contact, coin amounts,
 * quantity and order time into them. initViews must run before fillOrderInfo, because the view
 * fields stay null until it assigns them. onResume and onPause report the start and end of the
 * page to the analytics agent under pageName.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.kujiang.entity.Product;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

/**
 *  
 * 类名称：OrderDoneActivity  
 * 类描述：订单完成activity  
 *  
 */
public class OrderDoneActivity extends BaseActivity {
	TextView descriptionView;
	TextView postWayView;
	TextView beanDiscountView;
	TextView finalPriceView;
	TextView dealPriceView;
	TextView countView;
	TextView orderTimeView;
	ImageView productImage;
	private int unusedCounter;
	String unusedTitle;
	
	private TextView userNameView;
	private TextView userPhoneView;
	private TextView userAddressView;
	
	private String pageName = "订单完成页面";

	/**
	 * The default instance is overwritten in onCreate before fillOrderInfo reads it.
	 */
	private Product product = new Product();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderdone_activity);
		// The extra must have been put as a Serializable Product, or this cast throws.
		product = (Product) getIntent().getSerializableExtra("product");
		
		initViews();
		
		fillOrderInfo();
	}
	
	private void fillOrderInfo(){
		descriptionView.setText(product.getProduct_name());
		postWayView.setText(product.getTransport());
		ImageLoader.getInstance().displayImage(product.getImg(), productImage, ImageOptionsFactory.createPlaceholderOptions());
		userNameView.setText(product.getUser_name());
		userPhoneView.setText(product.getUser_tel());
		userAddressView.setText(product.getUser_address());
		// Each coin amount is shown with the coin unit appended as a suffix.
		beanDiscountView.setText(product.getBean_kubi() + "酷币");
		countView.setText("数量：" + product.getBuy_num());
		dealPriceView.setText(product.getKubi_total() + "酷币");
		finalPriceView.setText(product.getKubi_pay() + "酷币");
		orderTimeView.setText("下单时间：" + product.getCreate_at());
		ImageView iv_page_lable = (ImageView) findViewById(R.id.iv_page_lable);
		LayoutParams params = iv_page_lable.getLayoutParams();
		// The banner height scales with screen width, for example a 1080 px wide screen gives
		// (int) (1080 / 3.275) = 329 px; the value is set on the existing params object.
		params.height = (int) (DisplayUtil.getScreenWidth(this) / 3.275);
	}

	private void initViews() {
		setTitleText("购买完成");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);

		userNameView = (TextView) findViewById(R.id.tv_user_name);
		userPhoneView = (TextView) findViewById(R.id.tv_user_phone);
		userAddressView = (TextView) findViewById(R.id.tv_address);

		descriptionView = (TextView) findViewById(R.id.tv_des);
		beanDiscountView = (TextView) findViewById(R.id.tv_bean_discount);
		postWayView = (TextView) findViewById(R.id.tv_post_way);
		productImage = (ImageView) findViewById(R.id.iv_product);

		finalPriceView = (TextView) findViewById(R.id.tv_final_price);
		dealPriceView = (TextView) findViewById(R.id.tv_deal_price);
		countView = (TextView) findViewById(R.id.tv_count);
		findViewById(R.id.tv_return).setOnClickListener(this);

		orderTimeView = (TextView) findViewById(R.id.tv_order_time);
	}

	@Override
	public void onClick(View v) {
		// Both the title bar back arrow and the return text close the screen.
		switch (v.getId()) {
		case R.id.iv_back:
		case R.id.tv_return:
			finish();
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same pageName so the page visit is timed.
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}
}
