/*
 * Forwards every global layout pass of the observed view tree to updateLayoutHeight on the given
 * SoftKeyboardResizer.
 */
package com.zentadex.kujiang.util;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SoftKeyboardResizer target;

	KeyboardLayoutListener(SoftKeyboardResizer target) {
		this.target = target;
	}

	@Override
	public void onGlobalLayout() {
		target.updateLayoutHeight();
	}
}
