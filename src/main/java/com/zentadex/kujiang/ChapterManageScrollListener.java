/*
 * Endless scrolling for ChapterManageActivity: onScroll records how much of the list is shown, and
 * when scrolling stops at the end it turns on the spinner and loads more chapters.
 */
package com.zentadex.kujiang;

import android.widget.AbsListView;

class ChapterManageScrollListener implements AbsListView.OnScrollListener {
    final ChapterManageActivity activity;

    ChapterManageScrollListener(ChapterManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        activity.lastVisibleItem = firstVisibleItem + visibleItemCount;
        activity.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: first visible 40 plus 10 visible gives 50, which equals a total of 50, so
        // loading starts unless isFinish or loading is set.
        if (activity.lastVisibleItem == activity.totalItemCount && scrollState == SCROLL_STATE_IDLE && !activity.isFinish
                && !activity.loading) {
            activity.refreshLayout.setRefreshing(true);
            activity.loadChapters();
        }
    }
}
