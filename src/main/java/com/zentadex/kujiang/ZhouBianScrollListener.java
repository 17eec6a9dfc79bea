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
		activity.itemCount = firstVisibleItem + visibleItemCount;
		activity.totalCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停在底部时按记录类型加载下一页
		if (activity.itemCount != activity.totalCount || scrollState != SCROLL_STATE_IDLE
				|| activity.noMoreData || activity.loading) {
			return;
		}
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
