/*
 * Opens GuardCardActivity from the SearchDetailAdapter's context on every click; neither the
 * clicked view nor any adapter data affects the result.
 */
package com.zentadex.kujiang.adapter;

import android.content.Intent;
import android.view.View;

import com.zentadex.kujiang.GuardCardActivity;

class GuardCardClickListener implements View.OnClickListener {
	final SearchDetailAdapter adapter;
	
	GuardCardClickListener(SearchDetailAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, GuardCardActivity.class);
		adapter.context.startActivity(intent);
	}
}
