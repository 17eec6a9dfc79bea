/*
 * Opens the recharge screen when clicked, starting it from the adapter's context without any
 * extras.
 */
package com.zentadex.kujiang.adapter;

import android.content.Intent;
import android.view.View;

import com.zentadex.kujiang.RechargeActivity;

class MyAwardRechargeClickListener implements View.OnClickListener {
	final MyAwardAdapter adapter;

	MyAwardRechargeClickListener(MyAwardAdapter myAwardAdapter) {
		this.adapter = myAwardAdapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, RechargeActivity.class);
		adapter.context.startActivity(intent);
	}
}
