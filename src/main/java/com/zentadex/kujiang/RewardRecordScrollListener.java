/*
 * Pages PayRecordActivity's list: onScroll stores where the visible rows end and how many rows
 * exist on the activity, and when scrolling stops there it calls loadRecords unless a load is
 * running or reachedEnd is set.
 */
package com.zentadex.kujiang;

import android.widget.AbsListView;

class RewardRecordScrollListener implements AbsListView.OnScrollListener {
	final PayRecordActivity activity;

	RewardRecordScrollListener(PayRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: first visible row 10 with 8 rows shown gives 18, which equals an 18-row total
		// only when the last row is on screen.
		activity.visibleEnd = firstVisibleItem + visibleItemCount;
		activity.itemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停在底部时加载下一页
		if (activity.visibleEnd == activity.itemCount && scrollState == SCROLL_STATE_IDLE
				&& !activity.reachedEnd && !activity.loading) {
			activity.loadRecords();
		}
	}
}
