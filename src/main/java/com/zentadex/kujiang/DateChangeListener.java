/*
 * Copies each date picked in WorkTimerActivity's DatePicker into its year, month and day fields.
 */
package com.zentadex.kujiang;

import android.widget.DatePicker;

class DateChangeListener implements DatePicker.OnDateChangedListener {
	final WorkTimerActivity activity;

	DateChangeListener(WorkTimerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.year = year;
		// The picker's month is 0-based, so January arrives as 0 and is stored as 1.
		activity.month = monthOfYear + 1;
		activity.day = dayOfMonth;
	}
}
