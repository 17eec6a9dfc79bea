package com.zentadex.kujiang.util;

import android.view.ViewTreeObserver;

class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SoftKeyboardResizer target;

	PopupLayoutListener(SoftKeyboardResizer target) {
		this.target = target;
	}

	@Override
	public void onGlobalLayout() {
		target.updateLayoutHeight();
	}
}
