/*
 * Loads MessageListActivity's next messages when the list comes to rest at its last row, or shows
 * a single toast once no page is left.
 */
package com.zentadex.kujiang;

import android.widget.AbsListView;

class MessageScrollListener implements AbsListView.OnScrollListener {

    final MessageListActivity activity;

    MessageScrollListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: 8 rows visible from index 12 with 20 in total gives 12 + 8 = 20, which marks
        // the bottom.
        activity.lastVisible = firstVisibleItem + visibleItemCount;
        activity.totalCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (activity.lastVisible == activity.totalCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (activity.isLastPage || activity.isLoading) {
                // toastShown keeps the end-of-list toast from repeating at each later bottom stop.
                // A load that is still in progress, on its own, shows nothing.
                if (activity.isLastPage && !activity.toastShown) {
                    activity.toastShown = true;
                    activity.showToast("" , activity);
                }
            } else {
                // The spinner is switched on here, before the request starts, and
                // MessageListHandler.onFinish switches it off.
                activity.swipeRefresh.setRefreshing(true);
                activity.loadMessages();
            }
        }
    }
}
