/*
 * Turns the reader's pull gestures into chapter moves: pulling from the start clears goingNext,
 * pulling from the end sets it, and then goToAdjacentChapter runs.
 */
package com.zentadex.kujiang;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ReadBookRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final NewReadBookActivity activity;

    ReadBookRefreshListener(NewReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity.goingNext = false;
        } else if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            activity.goingNext = true;
        }
        activity.goToAdjacentChapter();
        // The refresh is marked complete as soon as goToAdjacentChapter returns, so the pull
        // indicator closes right away.
        activity.scrollReader.onRefreshComplete();
    }
}
