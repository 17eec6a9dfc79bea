/*
 * Feeds TieziActivity's visibleEnd and itemCount on every scroll. When scrolling stops with the
 * last row visible, it calls loadMore, which skips the request once noMoreData is set.
 */
package com.zentadex.kujiang;

import android.widget.AbsListView;

/** 帖子回复滑到底且停下时载入下一页 */
class TieziScrollListener implements AbsListView.OnScrollListener {
	final TieziActivity activity;

	TieziScrollListener(TieziActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		activity.visibleEnd = firstVisibleItem + visibleItemCount;
		activity.itemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (activity.visibleEnd == activity.itemCount && scrollState == SCROLL_STATE_IDLE) {
			activity.loadMore();
		}
	}
}
