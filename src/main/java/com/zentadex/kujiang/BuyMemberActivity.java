/*
 * Screen that buys membership with one request when tv_buy is tapped, and closes on back.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.view.View;

import com.zentadex.kujiang.util.KujiangApi;

/**
 * 用酷币开通会员 (user/buy_member)
 */
public class BuyMemberActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buymemeber_activity);
		setTitleText("开通会员");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_buy).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_buy:
			KujiangApi.buyMember(this, new BuyMemberResponseHandler(this));
			break;
		}
	}
}
