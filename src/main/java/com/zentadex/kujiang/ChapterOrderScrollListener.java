/*
 * Loads the next chapter page for ChapterOrderActivity when scrolling stops with the last row
 * visible, provided both noMoreData and loading are false.
 */
package com.zentadex.kujiang;

import android.widget.AbsListView;

class ChapterOrderScrollListener implements AbsListView.OnScrollListener {
    final ChapterOrderActivity activity;

    ChapterOrderScrollListener(ChapterOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // firstVisibleItem plus visibleItemCount is one past the last visible index, so it equals
        // totalItemCount only while the final row is on screen.
        activity.lastVisibleItem = firstVisibleItem + visibleItemCount;
        activity.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (activity.lastVisibleItem == activity.totalItemCount && scrollState == SCROLL_STATE_IDLE && !activity.noMoreData
                && !activity.loading) {
            activity.loadChapters();
        }
    }
}
