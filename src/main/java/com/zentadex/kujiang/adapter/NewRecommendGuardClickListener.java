/*
 * Starts the guard card screen from the adapter's context on click, with no extras, just as the
 * classify list's guard card listener does.
 */
package com.zentadex.kujiang.adapter;

import android.content.Intent;
import android.view.View;

import com.zentadex.kujiang.GuardCardActivity;

class NewRecommendGuardClickListener implements View.OnClickListener {
	final NewRecommendAdapter adapter;

	NewRecommendGuardClickListener(NewRecommendAdapter newRecommendAdapter) {
		this.adapter = newRecommendAdapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, GuardCardActivity.class);
		adapter.context.startActivity(intent);
	}
}
