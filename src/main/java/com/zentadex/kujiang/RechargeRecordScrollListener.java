/*
 * Drives paging of the recharge record list. onScroll stores the index just past the last visible
 * row, along with the row count. When scrolling stops with the last row visible, loadRecords is
 * called unless noMoreData or loading is set.
 */
package com.zentadex.kujiang;

import android.widget.AbsListView;

class RechargeRecordScrollListener implements AbsListView.OnScrollListener {
	final RechargeRecordActivity activity;
	RechargeRecordScrollListener(RechargeRecordActivity activity){
		this.activity = activity;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: rows 10 to 14 visible out of 15 give visibleEnd 10 + 5 = 15, which equals
		// itemCount.
		activity.visibleEnd = firstVisibleItem + visibleItemCount;
		activity.itemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (activity.visibleEnd == activity.itemCount
				&& scrollState == SCROLL_STATE_IDLE) {
			if (activity.noMoreData)
				return;
			if (activity.loading) {
				return;
			}
			activity.loadRecords();
		}
	}

}
