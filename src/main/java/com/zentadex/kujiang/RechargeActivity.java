/*
 * Lets the user pick a recharge amount, a payment method and a target account, then starts a
 * payment. Tapping pay runs onPayNow, which refuses while paying is set and otherwise sends the
 * account to KujiangApi.isUserExists with a RechargeOrderHandler; payAlipay, payWeixin,
 * requestWxOrder and sendWxPayReq carry the later steps, each passing the next reply to its own
 * handler class. The fields money and payWay hold the current choice and are read by the payment
 * calls and reportPayEvent.
 */
package com.zentadex.kujiang;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.User;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.PrefStore;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity {
	private TextView moneyText;
	private TextView chargeWayText;
	private EditText accountEdit;
	private LinearLayout payWayLayout;
	private View moreMoneyLayout;
	private int[] moneyIds = { R.id.money1, R.id.money2, R.id.money3,
			R.id.money4, R.id.money5, R.id.money6, R.id.money7, R.id.money8,
			R.id.money9, R.id.money10, R.id.money11 };
	private TextView otherButton;
	private ImageView chargeWayIcon;
	private int money;
	/**
	 * Changed only by the two method buttons in onClick.
	 */
	int payWay = 1;// 支付方式,1为支付宝,2为微信
	private static final int ALIPAY = 1;// 支付方式,1为支付宝,2为微信
	private static final int WECHAT = 2;// 支付方式,1为支付宝,2为微信

	private String pageName = "充值页面";
	private static final int defaultWay=ALIPAY;
	/**
	 * Set when a payment request is sent; onPayNow rejects taps while it is true, and nothing in
	 * this class sets it back to false.
	 */
	boolean paying = false;
	PayReq payReq;
	/**
	 * Created during field initialization with this activity as context; sendWxPayReq registers
	 * the app id on it before each request.
	 */
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
	Handler handler = new RechargeHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_activity);
		initViews();
		payReq = new PayReq();
	}

	/**
	 * Sends a "pay" analytics event labelled with the chosen method's display name and valued at
	 * the selected amount.
	 */
	protected void reportPayEvent() {
		String payType = payWay == ALIPAY ? "支付宝" : "微信支付";
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", payType);
		MobclickAgent.onEventValue(this, "pay", map, money);
	}

	private void initViews() {
		setTitleText("充值");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		otherButton = (TextView) findViewById(R.id.tv_other);
		otherButton.setOnClickListener(this);

		moreMoneyLayout = findViewById(R.id.ll_moremoney);
		moneyText = (TextView) findViewById(R.id.tv_money);
		chargeWayText = (TextView) findViewById(R.id.tv_chargeway);
		chargeWayIcon = (ImageView) findViewById(R.id.iv_chargeway);

		payWayLayout = (LinearLayout) findViewById(R.id.ll_payway);
		findViewById(R.id.tv_changeway).setOnClickListener(this);
		findViewById(R.id.tv_alipay).setOnClickListener(this);
		findViewById(R.id.tv_mmpay).setOnClickListener(this);

		accountEdit = (EditText) findViewById(R.id.et_chargeaccount);
		String userInfo = PrefStore.getUserInfo(this);
		User user = JSON.parseObject(userInfo, User.class);
		// Prefills the account with the stored user's v_user; the field stays editable and
		// submitCharge sends whatever it holds.
		accountEdit.setText(user.getV_user());

		for (int id : moneyIds) {
			findViewById(id).setOnClickListener(this);
		}

		findViewById(R.id.tv_changeaccount).setOnClickListener(this);
		// Preselect the first amount so money has a value even if pay is tapped before any amount
		// is chosen.
		selectMoney(R.id.money1);
		findViewById(R.id.tv_paynow).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_changeaccount:
			accountEdit.requestFocus();
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputManager != null) {
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		case R.id.tv_changeway:
			if (payWayLayout.isShown())
				payWayLayout.setVisibility(View.GONE);
			else
				payWayLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_other:
			if (moreMoneyLayout.isShown()) {
				moreMoneyLayout.setVisibility(View.GONE);
				otherButton.setSelected(false);
			} else {
				moreMoneyLayout.setVisibility(View.VISIBLE);
				otherButton.setSelected(true);
			}
			break;
		case R.id.tv_paynow:
			onPayNow();
			break;
		case R.id.tv_alipay:
			payWay = ALIPAY;
			chargeWayText.setText("支付宝");
			chargeWayIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.alipay));
			payWayLayout.setVisibility(View.GONE);
			break;
		case R.id.tv_mmpay:
			payWay = WECHAT;
			chargeWayText.setText("微信支付");
			chargeWayIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.mmpay));
			payWayLayout.setVisibility(View.GONE);
			break;
		default:
			// Among the views registered in initViews, only the amount buttons reach this branch.
			selectMoney(v.getId());
			break;
		}
	}

	private void onPayNow() {
		if (paying) {
			showMessage("正在支付中!", this);
			return;
		}
		submitCharge();

	}

	private void submitCharge() {
		KujiangApi.isUserExists(this, accountEdit.getText().toString(),
				new RechargeOrderHandler(this));
	}

	/**
	 * Marks a payment in progress and sends the order to KujiangApi.chargeByWeixin with the amount
	 * written with two decimals, so money 50 becomes "50.00"; the reply goes to a
	 * WechatPayHandler.
	 */
	protected void payAlipay(String order) {
		paying = true;
		KujiangApi.chargeByWeixin(this, order, String.valueOf(money) + ".00",
				new WechatPayHandler(this));
	}

	/**
	 * Same pattern as payAlipay, but calls KujiangApi.chargeByAlipay and hands the reply to a
	 * RechargePrepayHandler.
	 */
	protected void payWeixin(String order) {
		paying = true;
		KujiangApi.chargeByAlipay(this, order, String.valueOf(money) + ".00",
				new RechargePrepayHandler(this));
	}

	/**
	 * Selects the tapped amount button and deselects the rest. The amount is the button label with
	 * "元" removed, so "50元" gives money 50, and Integer.parseInt throws NumberFormatException if
	 * anything else remains; the coin count shown is those digits with "00" appended, 5000 here.
	 * An id not in moneyIds deselects every button and leaves money unchanged.
	 */
	private void selectMoney(int id) {
		for (int moneyId : moneyIds) {
			if (id == moneyId) {
				findViewById(moneyId).setSelected(true);
				String moneyStr = ((TextView) findViewById(id)).getText()
						.toString().replace("元", "");
				money = Integer.parseInt(moneyStr);
				String moneyHtml = "本次充值<font color='red'>" + moneyStr
						+ "</font>元，获得<font color='red'>" + moneyStr
						+ "00</font>个酷币。";
				moneyText.setText(Html.fromHtml(moneyHtml));
			} else {
				findViewById(moneyId).setSelected(false);
			}
		}
	}

	/**
	 * Runs AlipayPayRunnable with the order JSON on a new background thread, keeping that work off
	 * the UI thread.
	 */
	public void requestWxOrder(String orderJson) {
		Runnable payRunnable = new AlipayPayRunnable(this, orderJson);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hide the keyboard that tv_changeaccount may have opened for the account field.
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager != null) {
			inputManager.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
		}
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	/**
	 * Fills the reused payReq from the server reply: prepay_id, nonce_str and sign are copied,
	 * timestamp is read as an int and turned into a string, and packageValue is the fixed
	 * "Sign=WXPay" value the WeChat SDK expects. A missing key throws JSONException to the caller
	 * before anything is sent.
	 */
	void sendWxPayReq(JSONObject data) throws JSONException {
		payReq.appId = "YOUR_WECHAT_APP_ID";
		payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
		payReq.prepayId = data.getString("prepay_id");
		payReq.packageValue = "Sign=WXPay";
		payReq.nonceStr = data.getString("nonce_str");
		payReq.timeStamp = String.valueOf(data.getInt("timestamp"));
		payReq.sign = data.getString("sign");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		wxApi.sendReq(payReq);
	}

}
