/*
 * Sells membership through a self-advancing four-image banner, a product list from the server, and
 * a choice of Alipay or WeChat Pay. The done button checks productId and the paying flag, then
 * sends the chosen payment request through KujiangApi. Its callbacks lead on to
 * sendWeChatPayRequest or runPayTask. The banner scheduler is created in initBanner, replaced in
 * onStart and shut down in onStop. Its task only posts work to handler, so the pager is never
 * changed from the scheduler thread.
 */
package com.zentadex.kujiang;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zentadex.kujiang.adapter.BannerPagerAdapter;
import com.zentadex.kujiang.adapter.VipAdapter;
import com.zentadex.kujiang.entity.Banner;
import com.zentadex.kujiang.entity.Vip;
import com.zentadex.kujiang.entity.VipInfo;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.StringUtil;
import com.zentadex.kujiang.view.BannerTouchListener;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class VipActivity extends BaseActivity {

	/**
	 * Matches the payType value 1 written by the Alipay option; WeChat uses the literal 2.
	 */
	private static final int ALIPAY_TYPE = 1;
	ViewPager bannerPager;
	VipAdapter vipAdapter;
	BannerPagerAdapter bannerAdapter;

	PayReq payReq;
	String productId;
	private String pageName = "";
	private View alipayView, mmPayView;
	/**
	 * Set whenever a purchase request is sent; while it is true, the done button refuses to start
	 * another purchase.
	 */
	boolean paying = false;
	private int payType = 1;
	List<Vip> vipList = new ArrayList<Vip>();
	private ListView listView;
	private BannerTouchListener bannerTouchListener;
	private ScheduledExecutorService bannerScheduler;
	private int[] bannerImages = new int[] {
		R.drawable.vip_banner_1,
		R.drawable.vip_banner_2, 
		R.drawable.vip_banner_3,
		R.drawable.vip_banner_4 
	};

	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
	
	Handler handler = new VipHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_activity);

		payReq = new PayReq();

		initViews();// 初始化控件
		loadVipInfo();
	}

	private void loadVipInfo() {
		KujiangApi.getMemberPrice(this, new VipInfoCallback(this, VipInfo.class));
		
	}

	protected void showVipList(List<Vip> vips) {
		// Only the first result builds the adapter; a later call with a new list leaves the shown
		// list unchanged.
		if (vipAdapter == null) {
			vipAdapter = new VipAdapter(this, vips);
			listView.setAdapter(vipAdapter);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		setTitleText("酷匠会员");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_vip);
		listView.setOnItemClickListener(new VipItemClickListener(this));
		alipayView = findViewById(R.id.ll_alipay);
		mmPayView = findViewById(R.id.ll_mmpay);
		alipayView.setOnClickListener(this);
		mmPayView.setOnClickListener(this);
		alipayView.setSelected(true);
		findViewById(R.id.tv_done).setOnClickListener(this);
		bannerPager = (ViewPager) findViewById(R.id.vp_banner);
		ViewGroup.LayoutParams params = bannerPager.getLayoutParams();
		// Keeps a 2.08:1 width-to-height ratio: a 1080 px wide screen gives (int)(1080 / 2.08) =
		// 519 px.
		params.height = (int) (DisplayUtil.getScreenWidth(this) / 2.08);
		bannerPager.setLayoutParams(params);
		initBanner();
	}

	/**
	 * 显示banner
	 */
	private void initBanner() {
		List<Banner> items = new ArrayList<Banner>();
		for(int i = 0;i < 4;i++){
			Banner banner = new Banner();
			banner.setBook("0");
			banner.setCommunity_review("0");
			banner.setImg_url("drawable://" + bannerImages[i]);
			items.add(banner);
		}
		bannerAdapter = new BannerPagerAdapter(this, items);
		bannerPager.setAdapter(bannerAdapter);
		// The limit equals the banner count, so all four pages stay built and auto-scrolling never
		// waits on page creation.
		bannerPager.setOffscreenPageLimit(items.size());
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		bannerTouchListener = new BannerTouchListener();
		bannerPager.setOnTouchListener(bannerTouchListener);
		if (bannerScheduler == null) {
			bannerScheduler = Executors.newSingleThreadScheduledExecutor();
			// The null guard means this runs only once, from onCreate. onStart then finds the
			// non-null scheduler, stops it and starts a fresh one with the same one-second delay
			// and five-second period.
			bannerScheduler.scheduleAtFixedRate(new BannerAutoScrollTask(), 1, 5, TimeUnit.SECONDS);
		}
	}

	class BannerAutoScrollTask implements Runnable {
		final VipActivity activity = VipActivity.this;

		@Override
		public void run() {
			// Skips a tick while the user's finger is on the pager, so auto-scroll does not fight
			// a manual swipe.
			if (!bannerTouchListener.isTouching()) {
				handler.post(new BannerScrollRunnable(this));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_done:
			// With no product chosen the button does nothing; a tap during a purchase only shows a
			// wait message.
			if (StringUtil.isEmpty(productId)) {
				break;
			}
			if (paying) {
				showToast("购买中请稍后", this);
				break;
			}
			startPay();// 开始支付
			break;
		case R.id.ll_alipay:// 支付宝支付选择
			alipayView.setSelected(true);
			mmPayView.setSelected(false);
			payType = 1;
			break;
		case R.id.ll_mmpay:// 微信支付选择
			alipayView.setSelected(false);
			mmPayView.setSelected(true);
			payType = 2;
			break;
		}
	}

	private void startPay() {
		if (payType == ALIPAY_TYPE) {
			payWithAlipay();
		} else if (payType == 2) {
			payWithWeChat();// 微信支付
		}
	}

	private void payWithWeChat() {
		paying = true;
		KujiangApi.buyMemberByWeixin(this, productId, new WeChatPayCallback(this));
	}

	/**
	 * Every server field is read before sendReq, so a missing key throws JSONException to the
	 * caller and no request goes out. The timestamp arrives as an int and is sent as its decimal
	 * string.
	 */
	void sendWeChatPayRequest(JSONObject dataObj) throws JSONException {
		payReq.appId = "YOUR_WECHAT_APP_ID";
		payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";// 商家id
		payReq.prepayId = dataObj.getString("prepay_id");// 服务器返回的参数
		payReq.packageValue = "Sign=WXPay";
		payReq.nonceStr = dataObj.getString("nonce_str");
		payReq.timeStamp = String.valueOf(dataObj.getInt("timestamp"));
		payReq.sign = dataObj.getString("sign");

		// The app id is registered with the WeChat API right before each request is sent.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		wxApi.sendReq(payReq);
	}

	private void payWithAlipay() {
		paying = true;
		KujiangApi.buyMemberByAlipay(this, productId, new AlipayCallback(this));
	}

	/**
	 * 支付
	 */
	public void runPayTask(String payInfo) {
		// Each call starts its own thread, so the payment work runs off the caller's thread.
		Runnable runnable = new PayRunnable(this, payInfo);
		Thread payThread = new Thread(runnable);
		payThread.start();
	}

	/**
	 * 提交会员购买
	 */
	final void payWithCode(String code) {
		paying = true;
		KujiangApi.buyMemberByAndroid(this, code, new CodePayCallback(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	private void showPayConfirm(String productId, String productName) {
		// One listener object, holding the product id, receives both the confirm and the cancel
		// click.
		PayConfirmListener listener = new PayConfirmListener(this, productId);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("是否购买" + productName);
		builder.setPositiveButton("确认", listener);
		builder.setNegativeButton("取消", listener);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	@Override
	public void onStop() {
		// shutdownNow also interrupts a tick in progress. The field keeps the stopped scheduler,
		// so onStart knows to build a new one.
		if (bannerScheduler != null) {
			bannerScheduler.shutdownNow();
		}
		super.onStop();
	}

	@Override
	public void onStart() {
		if (bannerScheduler != null) {
			if (!bannerScheduler.isShutdown()) {
				bannerScheduler.shutdownNow();
			}
			bannerScheduler = Executors.newSingleThreadScheduledExecutor();
			bannerScheduler.scheduleAtFixedRate(new BannerAutoScrollTask(), 1000, 5000, TimeUnit.MILLISECONDS);
		}
		super.onStart();
	}
}
