/*
 * Builds the horizontal scrolling animation used for bullet comments that cross the screen.
 */
package com.zentadex.kujiang.view;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 弹幕的动画.
 */
public class AnimationFactory {

	/** 从fromX水平匀速移到toX(像素), 用时8秒 */
	public static Animation createTranslateAnimation(Context context, int fromX, int toX) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
		animation.setDuration(8000);
		animation.setInterpolator(new LinearInterpolator());
		// fillAfter keeps the view drawn at toX once the 8 seconds end instead of snapping back to
		// fromX.
		animation.setFillAfter(true);
		return animation;
	}
}
