/*
 * Wallet screen that shows the kubi balance passed as the "money" string extra and routes each
 * entry to its own screen. onCreate registers this activity as the click listener for every entry.
 * onClick fills one blank Intent with the target class and any extra, then starts it in a single
 * place at the end.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 钱包: 显示酷币余额(extra money), 进入充值、会员和各项记录
 */
public class KubiActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kubi_activity);
		setTitleText("钱包");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_kubinum)).setText(getIntent().getStringExtra("money"));
		// Adding a new entry needs its id here and a matching case in onClick; otherwise taps on
		// it are ignored.
		int[] ids = { R.id.tv_recharge, R.id.rl_vip_pay, R.id.rl_chargerecord, R.id.rl_payrecord,
				R.id.rl_warecord, R.id.rl_zbrecord, R.id.rl_guardrecord, R.id.rl_jfrecord };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			// Returns rather than breaks, so the Intent, which has no target class yet, is never
			// started; the default case does the same for unknown ids.
			return;
		case R.id.tv_recharge:
			intent.setClass(this, RechargeActivity.class);
			break;
		case R.id.rl_vip_pay:
			intent.setClass(this, BuyMemberActivity.class);
			break;
		case R.id.rl_chargerecord:
			intent.setClass(this, RechargeRecordActivity.class);
			break;
		case R.id.rl_payrecord:
			intent.setClass(this, PayRecordActivity.class);
			break;
		case R.id.rl_warecord:
			intent.setClass(this, WaRecordActivity.class);
			break;
		case R.id.rl_zbrecord:
			intent.setClass(this, ZhouBianRecordActivity.class);
			// The last three entries all open ZhouBianRecordActivity and differ only by the int
			// "type" extra: 0, 1 or 2.
			intent.putExtra("type", 0);
			break;
		case R.id.rl_guardrecord:
			intent.setClass(this, ZhouBianRecordActivity.class);
			intent.putExtra("type", 1);
			break;
		case R.id.rl_jfrecord:
			intent.setClass(this, ZhouBianRecordActivity.class);
			intent.putExtra("type", 2);
			break;
		default:
			return;
		}
		startActivity(intent);
	}
}
