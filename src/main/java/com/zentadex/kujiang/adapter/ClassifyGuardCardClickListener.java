/*
 * Opens the guard card screen when the tied view is clicked, starting it from the adapter's
 * context; no row data is passed.
 */
package com.zentadex.kujiang.adapter;

import android.content.Intent;
import android.view.View;

import com.zentadex.kujiang.GuardCardActivity;

class ClassifyGuardCardClickListener implements View.OnClickListener {
	final ClassifyListAdapter adapter;

	ClassifyGuardCardClickListener(ClassifyListAdapter classifyListAdapter) {
		this.adapter = classifyListAdapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, GuardCardActivity.class);
		adapter.context.startActivity(intent);
	}
}
