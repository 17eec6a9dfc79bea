/*
 * Cleans up after one danmu's flight animation on the reading screen: it frees the row recorded in
 * the view's tag, then removes the view from danmuContainer.
 */
package com.zentadex.kujiang;

import android.view.View;
import android.view.animation.Animation;

/**
 * 一条弹幕飞完: 移走它的View, 让出它占的行.
 */
class DanmuAnimationListener implements Animation.AnimationListener {
    final NewReadBookActivity activity;
    private final View danmuView;

    DanmuAnimationListener(NewReadBookActivity activity, View danmuView) {
        this.activity = activity;
        this.danmuView = danmuView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view's tag is the key kept in usedRows, so removing it lets the next danmu take that
        // row.
        activity.usedRows.remove(danmuView.getTag());
        // 不在动画回调(绘制中)里改动容器
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.danmuContainer.removeView(danmuView);
            }
        });
    }
}
