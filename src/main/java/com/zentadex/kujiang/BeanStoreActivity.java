/*
 * Bean store screen. onCreate wires the back, daily gift and my gifts buttons and loads the
 * exchangeable gifts. The bean balance is fetched in onResume, so it updates on first show and on
 * every return from a screen opened here. Confirming an exchange calls exchangeGift. A successful
 * exchange reloads only the balance, not the gift list. Server messages are shown as toasts.
 */
package com.zentadex.kujiang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.kujiang.adapter.GiftAdapter;
import com.zentadex.kujiang.entity.BeanGift;
import com.zentadex.kujiang.entity.BeanGiftInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.KujiangApi;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 巡书券商城: 我的巡书券, 用巡书券兑换礼物; 进入每日礼物和我的礼物
 */
public class BeanStoreActivity extends BaseActivity implements GiftAdapter.ChangeClickListener {
	private String pageName = "巡书券商城";
	private TextView beanView;
	private ListView giftListView;
	private GiftAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beanstore_activity);
		setTitleText("巡书券商城");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_gift_activity).setOnClickListener(this);
		findViewById(R.id.tv_my_gift).setOnClickListener(this);
		beanView = (TextView) findViewById(R.id.tv_bean);
		giftListView = (ListView) findViewById(R.id.lv_gift);
		// No balance request is sent here, because onResume runs right after onCreate and loads
		// it.
		loadGifts();
	}

	final void loadBeans() {
		KujiangApi.getUserBean(this, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// The body is the balance as a number. optInt gives 0 if it is missing or not
				// numeric, and a missing or failed header leaves the old text.
				if (response.optJSONObject("header") != null && response.optJSONObject("header").optInt("result", -1) == 0) {
					beanView.setText("我的巡书券：" + response.optInt("body"));
				}
			}
		});
	}

	private void loadGifts() {
		KujiangApi.getGiftList(this, new JsonResponseHandler<BeanGiftInfo>(BeanGiftInfo.class) {
			@Override
			public void onSuccess(int statusCode, BeanGiftInfo info) {
				if (info.getHeader().getResult() == 0 && info.getBody() != null) {
					adapter = new GiftAdapter(BeanStoreActivity.this, info.getBody());
					adapter.setChangeClickListener(BeanStoreActivity.this);
					giftListView.setAdapter(adapter);
				}
			}
		});
	}

	/**
	 * The gift is final for use in the dialog's click handler. Nothing is sent until the user
	 * confirms.
	 */
	@Override
	public void onChangeClick(final BeanGift gift, int position) {
		new AlertDialog.Builder(this).setMessage("用" + gift.getBean() + "巡书券兑换" + gift.getName() + "？")
				.setNegativeButton("取消", null)
				.setPositiveButton("兑换", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exchange(gift);
					}
				}).show();
	}

	private void exchange(BeanGift gift) {
		KujiangApi.exchangeGift(this, gift.getId(), new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				JSONObject header = response.optJSONObject("header");
				// A reply with no header is dropped without any message.
				if (header == null) {
					return;
				}
				// Success tells the user to fill in shipping under my gifts and refreshes the
				// reduced balance. Any other result shows the server's message.
				if (header.optInt("result", -1) == 0) {
					showToast("兑换成功，请到我的礼物填写收货信息", BeanStoreActivity.this);
					loadBeans();
				} else {
					showToast(header.optString("message"), BeanStoreActivity.this);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_gift_activity:
			startActivity(new Intent(this, BeanGiftActivity.class));
			break;
		case R.id.tv_my_gift:
			startActivity(new Intent(this, MyGiftActivity.class));
			break;
		}
	}

	/**
	 * The balance is refreshed on each resume, so an exchange or purchase made on another screen
	 * shows up here.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadBeans();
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
