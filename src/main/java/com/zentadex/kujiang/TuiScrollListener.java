/*
 * Tracks the first visible row of TuisongActivity's list. When scrolling stops at the top, it
 * calls loadData unless a load is running or loadedAll is set; TuiListCallback clears loading when
 * the request ends.
 */
package com.zentadex.kujiang;

import android.widget.AbsListView;

/**
 * 小酷推送: 较早的推送在上面, 滑到顶部停下时加载下一页
 */
class TuiScrollListener implements AbsListView.OnScrollListener {
	final TuisongActivity activity;
	private int firstVisible;

	TuiScrollListener(TuisongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		firstVisible = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && firstVisible == 0 && !activity.loading && !activity.loadedAll) {
			activity.loadData();
		}
	}
}
