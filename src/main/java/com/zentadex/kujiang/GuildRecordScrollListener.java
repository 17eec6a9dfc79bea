/*
 * Requests more records when the user stops scrolling at the bottom of GuildKubiRecordActivity's
 * list.
 */
package com.zentadex.kujiang;

import android.widget.AbsListView;

class GuildRecordScrollListener implements AbsListView.OnScrollListener {
    final GuildKubiRecordActivity activity;

    GuildRecordScrollListener(GuildKubiRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisible, int visible, int total) {
        // Example: rows 10 to 14 visible out of 15 gives 10 + 5 = 15, equal to the total, so the
        // last row is on screen.
        activity.lastVisibleItem = firstVisible + visible;
        activity.totalItemCount = total;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (activity.lastVisibleItem == activity.totalItemCount &&
                scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // noMoreData and loading stop useless or duplicate requests;
            // GuildRecordHandler.onFinish clears loading again.
            if (!activity.noMoreData && !activity.loading) {
                activity.loadRecords();
            }
        }
    }
}
