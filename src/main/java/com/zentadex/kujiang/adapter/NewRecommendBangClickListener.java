/*
 * Opens a ranking screen for a recommend section, choosing the activity and a numeric type extra
 * from the section's type string.
 */
package com.zentadex.kujiang.adapter;

import android.content.Intent;
import android.view.View;

import com.zentadex.kujiang.BangActivity;
import com.zentadex.kujiang.BiaoShengActivity;

class NewRecommendBangClickListener implements View.OnClickListener {
	final NewRecommendAdapter adapter;
	private final String       type;

	NewRecommendBangClickListener(NewRecommendAdapter newRecommendAdapter, String type) {
		this.adapter = newRecommendAdapter;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, BangActivity.class);
		// The default is BangActivity with type 5; "quanben" switches to BiaoShengActivity with 2
		// and "wawa" to BiaoShengActivity with 3.
		int typeCode = 5;
		// type must be non-null, since equals is called on it.
		if (type.equals("quanben")) {
			intent.setClass(adapter.context, BiaoShengActivity.class);
			typeCode = 2;
		} else if (type.equals("wawa")) {
			intent.setClass(adapter.context, BiaoShengActivity.class);
			typeCode = 3;
		}
		intent.putExtra("type", typeCode);
		adapter.context.startActivity(intent);
	}
}
