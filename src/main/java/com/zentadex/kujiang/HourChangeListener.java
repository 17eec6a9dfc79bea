/*
 * Stores each text selected in the picker as the hour string on the WorkTimerActivity it was built
 * with.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.view.PickerView;

class HourChangeListener implements PickerView.OnSelectListener {
	final WorkTimerActivity activity;

	HourChangeListener(WorkTimerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(String text) {
		activity.hour = text;
	}
}
