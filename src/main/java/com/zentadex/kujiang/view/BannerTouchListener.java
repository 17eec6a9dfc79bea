/*
 * Tracks whether a finger is currently down on the banner, so auto-rotation can read isTouching()
 * and hold off.
 */
package com.zentadex.kujiang.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 记录手指是否按在banner上, 自动轮播时跳过
 */
public class BannerTouchListener implements View.OnTouchListener {
	private boolean touching;

	public boolean isTouching() {
		return touching;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			touching = true;
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touching = false;
		}
		// Returning false leaves the event unconsumed, so the banner still receives it and swiping
		// keeps working.
		return false;
	}
}
