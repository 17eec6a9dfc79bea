/*
 * Keeps ReplyActivity.selectedOption equal to the options entry at the selected adapter position.
 * Clearing the selection leaves the last value in place.
 */
package com.zentadex.kujiang;

import android.view.View;
import android.widget.AdapterView;

class ReplyItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final ReplyActivity activity;

	ReplyItemSelectedListener(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedOption = activity.options[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
