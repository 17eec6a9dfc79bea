/*
 * Records the visible end and item count of ZhouBianRecordActivity's list and, once scrolling
 * stops at the last row, loads the next page with the loader matching the activity's type.
 */
package com.zentadex.kujiang;

import android.widget.AbsListView;

class ZhouBianScrollListener implements AbsListView.OnScrollListener {
	final ZhouBianRecordActivity activity;

	ZhouBianScrollListener(ZhouBianRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: first visible 5 plus 8 visible gives 13, and with 13 items the last row is on
		// screen.
		activity.visibleEnd = firstVisibleItem + visibleItemCount;
		activity.itemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停在底部时按记录类型加载下一页
		if (activity.visibleEnd != activity.itemCount || scrollState != SCROLL_STATE_IDLE
				|| activity.noMoreData || activity.loading) {
			return;
		}
		// Any type other than 0, 1 or 2 loads nothing, even at the bottom.
		switch (activity.type) {
		case 0:
			activity.loadZhoubianRecords();
			break;
		case 1:
			activity.loadMonthlyRecords();
			break;
		case 2:
			activity.loadFirstBuyRecords();
			break;
		}
	}
}
