/*
 * Stores the picked date's year and month on the ranking screen.
 */
package com.zentadex.kujiang;

import android.widget.DatePicker;

class RankDateChangedListener implements DatePicker.OnDateChangedListener {
    final NewRankingActivity activity;

    RankDateChangedListener(NewRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.activity.year = year;
        // DatePicker months count from 0, so March arrives as 2 and is stored as 3.
        this.activity.month = monthOfYear + 1;
    }
}
