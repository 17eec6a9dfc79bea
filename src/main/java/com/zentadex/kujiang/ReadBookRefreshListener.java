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
        if (refreshView.r()) {
            activity.goingNext = false;
        } else if (refreshView.s()) {
            activity.goingNext = true;
        }
        activity.goToAdjacentChapter();
        activity.scrollReader.f();
    }
}
