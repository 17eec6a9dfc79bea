package com.zentadex.kujiang;

import android.widget.AbsListView;

class WaRecordScrollListener implements AbsListView.OnScrollListener {
	final WaRecordActivity activity;

	WaRecordScrollListener(WaRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		activity.count = firstVisibleItem + visibleItemCount;
		activity.recordCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停在底部时加载下一页
		if (activity.count == activity.recordCount && scrollState == SCROLL_STATE_IDLE
				&& !activity.loadedAll && !activity.loading) {
			activity.loadRecords();
		}
	}
}
