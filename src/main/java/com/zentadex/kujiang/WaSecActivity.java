/*
 * Second-level digging page for one book, whose id comes from the "book" intent extra. onCreate
 * sends four independent requests: the user's digger count, whether a free digger can be claimed,
 * the book's digging status, and similar books for the grid. The count is fetched again on every
 * resume. Its value sets the buy button's label, and that label decides whether the purchase page
 * opens in buy or invest mode. Actions that need an account check the stored auth code first and
 * open the login page when it is empty.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentadex.kujiang.adapter.RecommendAdapter;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 挖掘机二级页面
 * 
 */
public class WaSecActivity extends BaseActivity {

	// 自动投注按钮
	TextView autoText, freeText;
	View freeWaView;
	// 自动投注次数
	private TextView autoCountText;
	private RelativeLayout myWaLayout;
	private TextView wajiCountText;
	private TextView buyText;
	private ImageView changeImage;
	private TextView moneyText, numText;
	TextView bounsText;
	private String pageName = "挖掘机二级页面";// 页面名称
	private int bookId;
	private String wajiCount;
	RecommendAdapter recommendAdapter;
	private int remainingCount;
	private int totalCount;
	boolean autoEnabled;
	int itemWidth;
	GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wa_sec_activity);
		// Three grid columns after 50 dp of margins: on a 1080 px screen at 3x density, (1080 -
		// 150) / 3 = 310 px per item.
		itemWidth = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 50)) / 3;
		bookId = getIntent().getIntExtra("book", 0);
		initViews();
		loadMyWa();// 加载我的挖坑数据
		loadFreeWaStatus();// 能否领取免费挖掘机
		loadWaInfo();
		refreshSameWork();
	}

	/**
	 * 加载挖掘情况
	 */
	private void loadWaInfo() {
		KujiangApi.getCastInfo(this, bookId, new WaInfoCallback(this));
	}
	
	private void refreshSameWork() {
		// The refresh icon spins until stopLoadingAnimation is called; each tap restarts the spin
		// and sends a new request.
		startLoadingAnimation();
		KujiangApi.getSameBooks(this,  String.valueOf(bookId), new BookStoreCallback(this, BookStoreInfo.class));
	}

	/**
	 * 开始加载动画
	 */
	private void startLoadingAnimation() {
		Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_progress);
		changeImage.startAnimation(loadAnimation);
	}

	/**
	 * 取消加载动画
	 */
	final void stopLoadingAnimation() {
		try {
			// getAnimation returns null when no animation was started, and the resulting exception
			// is swallowed, so this can be called when nothing is spinning.
			changeImage.getAnimation().cancel();
		} catch (Exception e) {
		}
	}

	/**
	 * 加载我的挖坑数据
	 */
	final void loadMyWa() {
		KujiangApi.getExcavatorQuantity(this, bookId, new WaInfoLoadCallback(this));
	}

	protected void showWajiCount(String wajiCount) {
		this.wajiCount = wajiCount;
		wajiCountText.setText(this.wajiCount);
		// Compares the shown text rather than a number, so only the exact string "0" gives the buy
		// label; any other value, including an empty one, gives invest.
		if (wajiCountText.getText().toString().equals("0")) {
			buyText.setText("立即买");
		} else {
			buyText.setText("立即投");
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		setTitleText("开挖");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_bounsrecord).setOnClickListener(this);
		autoCountText = (TextView) findViewById(R.id.tv_autocount);
		wajiCountText = (TextView) findViewById(R.id.tv_wajicount);
		findViewById(R.id.tv_autocount).setOnClickListener(this);
		myWaLayout = (RelativeLayout) findViewById(R.id.rl_mywa);
		moneyText = (TextView) findViewById(R.id.tv_money);
		numText = (TextView) findViewById(R.id.tv_num);
		buyText = (TextView) findViewById(R.id.tv_rightbuy);
		bounsText = (TextView) findViewById(R.id.tv_bouns);
		findViewById(R.id.rl_buy).setOnClickListener(this);
		autoText = (TextView) findViewById(R.id.tv_auto);
		autoText.setOnClickListener(this);
		findViewById(R.id.tv_wa_record).setOnClickListener(this);
		freeWaView = findViewById(R.id.rl_get_free_wa);
		freeText = (TextView) findViewById(R.id.tv_get_free);
		freeWaView.setOnClickListener(this);
		gridView = (GridView) findViewById(R.id.gv_samework);
		gridView.setOnItemClickListener(new SameWorkItemClickListener(this));
		changeImage = (ImageView) findViewById(R.id.iv_changesame);
		changeImage.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here keeps the count current after returning from the purchase page. On first
		// launch the count is requested once from onCreate and again from here.
		loadMyWa();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_changesame:
			refreshSameWork();
			break;
		case R.id.rl_buy: // 跳转到悬赏购买页面
			if (!StringUtil.isEmpty(PrefStore.getAuthCode(this))) {
				intent.setClass(this, RightWaActivity.class);
				intent.putExtra("book", bookId);
				// The label set by showWajiCount picks the mode: type 1 to buy, or type 2 with the
				// owned count passed as ownnum.
				if (buyText.getText().toString().equals("立即买")) {
					intent.putExtra("type", 1);
				} else {
					intent.putExtra("type", 2);
					intent.putExtra("ownnum",wajiCount);
				}
				startActivity(intent);
			} else {
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.tv_bounsrecord:// 跳转到悬赏记录页面
			intent.setClass(this, EasyWebActivity.class);
			intent.putExtra("book", bookId);
			// Both record links open the same web page, which is told what to show by type: 1 here
			// and 10 for the digging record.
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		case R.id.tv_auto:
			if (!StringUtil.isEmpty(PrefStore.getAuthCode(this))) {
				toggleAuto();
			} else {
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.tv_autocount:
			// The selected state of the count text doubles as the open flag for the my-digging
			// panel.
			if (autoCountText.isSelected()) {
				myWaLayout.setVisibility(View.GONE);
				autoCountText.setSelected(false);
			} else {
				myWaLayout.setVisibility(View.VISIBLE);
				autoCountText.setSelected(true);
			}
			break;
		case R.id.rl_get_free_wa:
			getFreeWa();
			break;
		case R.id.tv_wa_record:
			intent.setClass(this, EasyWebActivity.class);
			intent.putExtra("book", bookId);
			intent.putExtra("type", 10);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 领取免费挖矿机会
	 */
	private void getFreeWa() {
		KujiangApi.songFreeWajueji(this,  String.valueOf(bookId), new FreeWaCallback(this));
	}

	/**
	 * 自动投注
	 */
	private void toggleAuto() {
		// Sends the current autoEnabled value with the book id; this method does not change the
		// flag itself.
		KujiangApi.setAutoWa(this, autoEnabled, bookId, new AutoInvestCallback(this));
	}

	/**
	 * 能否领取免费挖掘机, 能领才显示领取入口
	 */
	protected void loadFreeWaStatus() {
		KujiangApi.isFreeWajuejiAvailable(this, new FreeWaStatusCallback(this));
	}

	

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}
}
