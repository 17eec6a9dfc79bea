/*
 * A ScrollView that tells a listener when the scroll position reaches the top or the bottom of its
 * first child.
 */
package com.zentadex.kujiang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚到顶部或底部时通知监听器的ScrollView
 */
public class ObservableScrollView extends ScrollView {
	private OnBorderListener onBorderListener;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnBorderListener(OnBorderListener onBorderListener) {
		this.onBorderListener = onBorderListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onBorderListener == null || getChildCount() == 0) {
			return;
		}
		// The callbacks run on every scroll change that lands at a border, so a listener may be
		// called several times.
		if (t <= 0) {
			onBorderListener.onScrollTop();
		} else if (t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
			onBorderListener.onScrollBottom();
		}
	}

	public interface OnBorderListener {
		void onScrollTop();

		void onScrollBottom();
	}
}
