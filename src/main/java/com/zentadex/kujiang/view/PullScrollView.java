/*
 * Scales the attached header image up while the scroll view sits at its top and the finger pulls
 * down, then animates it back to normal size on release or cancel. startY holds where the pull
 * began, and -1 means no pull is running.
 */
package com.zentadex.kujiang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * 顶部下拉时放大头部背景图, 松手复原
 */
public class PullScrollView extends ScrollView {
	private ImageView imageView;
	private float startY = -1;

	public PullScrollView(Context context) {
		super(context);
	}

	public PullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (imageView != null) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (getScrollY() == 0) {
					if (startY < 0) {
						startY = event.getY();
					}
					float pull = event.getY() - startY;
					// Half the pull distance, relative to the image height, is added to the scale:
					// a 100 px pull on a 200 px image gives 1.25. Returning here keeps the scroll
					// view itself from handling the move.
					if (pull > 0 && imageView.getHeight() > 0) {
						float scale = 1 + pull / 2 / imageView.getHeight();
						imageView.setScaleX(scale);
						imageView.setScaleY(scale);
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				startY = -1;
				imageView.animate().scaleX(1).scaleY(1).setDuration(300).start();
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(event);
	}
}
