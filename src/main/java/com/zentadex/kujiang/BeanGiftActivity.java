/*
 * Daily gift screen. loadGifts fetches the list and builds a GiftAdapter whose item clicks come
 * back to onChangeClick, then starts the tick handler with message 1. Confirming a purchase sends
 * buyBeanDaily and reloads the list when the request finishes. onDestroy removes pending ticks so
 * none run after the screen is gone.
 */
package com.zentadex.kujiang;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.zentadex.kujiang.adapter.GiftAdapter;
import com.zentadex.kujiang.entity.BeanGift;
import com.zentadex.kujiang.entity.DailyGiftInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.KujiangApi;
import com.umeng.analytics.MobclickAgent;

/**
 * 每日礼物: 到点开抢的礼物, 列表每秒刷新倒计时; 点兑换确认后用巡书券购买
 */
public class BeanGiftActivity extends BaseActivity implements GiftAdapter.ChangeClickListener {
	private String pageName = "每日礼物";
	private ListView giftListView;
	GiftAdapter countdownAdapter;
	/**
	 * Drives the countdown through message 1.
	 */
	Handler handler = new BeanGiftTickHandler(this);
	Dialog giftDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beangift_activity);
		setTitleText("每日礼物");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		giftListView = (ListView) findViewById(R.id.lv_gift);
		loadGifts();
	}

	/**
	 * Each successful load replaces the adapter with a new one. A non-zero result or a null body
	 * leaves the current list as it is.
	 */
	final void loadGifts() {
		KujiangApi.getDailyGiftList(this, new JsonResponseHandler<DailyGiftInfo>(DailyGiftInfo.class) {
			@Override
			public void onSuccess(int statusCode, DailyGiftInfo info) {
				if (info.getHeader().getResult() == 0 && info.getBody() != null) {
					countdownAdapter = new GiftAdapter(BeanGiftActivity.this, info.getBody());
					countdownAdapter.setChangeClickListener(BeanGiftActivity.this);
					giftListView.setAdapter(countdownAdapter);
					// Pending tick messages are cleared before one is sent, so a reload queues
					// only one message 1.
					handler.removeMessages(1);
					handler.sendEmptyMessage(1);
				}
			}
		});
	}

	@Override
	public void onChangeClick(final BeanGift gift, int position) {
		giftDialog = new AlertDialog.Builder(this).setMessage("用" + gift.getBean() + "巡书券购买" + gift.getName() + "？")
				.setNegativeButton("取消", null)
				.setPositiveButton("购买", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 买过之后重新加载, 列表显示服务器上的兑换状态
						KujiangApi.buyBeanDaily(BeanGiftActivity.this, gift.getId(), new BeanGiftHandler(BeanGiftActivity.this) {
							@Override
							public void onFinish() {
								loadGifts();
							}
						});
					}
				}).create();
		giftDialog.show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}

	/**
	 * The handler's messages are removed before super.onDestroy.
	 */
	@Override
	protected void onDestroy() {
		handler.removeMessages(1);
		super.onDestroy();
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
}
