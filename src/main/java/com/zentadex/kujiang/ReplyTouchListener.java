/*
 * Loads more replies when a finger lifts with the scroll view at its bottom. If more data exists
 * and nothing is loading, it shows the refresh indicator and calls loadMoreReplies; otherwise the
 * no-more toast is shown once, guarded by noMoreDataShown.
 */
package com.zentadex.kujiang;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class ReplyTouchListener implements View.OnTouchListener {

	final ReplyActivity activity;

	ReplyTouchListener(ReplyActivity activity, ScrollView scrollView) {
		this.activity = activity;
		this.scrollView = scrollView;
	}

	private final ScrollView scrollView;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		View contentView = scrollView.getChildAt(0);

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// Example: content 2000 px tall, scrollY 1200 and height 800 give 2000 <= 2000, so the
			// bottom is reached.
			if (contentView != null
					&& (contentView.getMeasuredHeight() <= scrollView
							.getScrollY() + scrollView.getHeight())) {
				if (!activity.noMoreData && !activity.loading) {
					// 到达底部
					activity.refreshLayout.setRefreshing(true);
					activity.loadMoreReplies();
				} else if (activity.noMoreData && !activity.noMoreDataShown) {

					activity.noMoreDataShown = true;
					activity.showToast("", activity);
				}
			}
			break;
		}
		// Returning false leaves the event to the scroll view, so normal scrolling still happens.
		return false;
	}
}
