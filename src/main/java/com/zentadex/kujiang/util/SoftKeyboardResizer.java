/*
 * Resizes an activity's content child so that an open soft keyboard shrinks it instead of covering
 * it. assistActivity builds an instance that attaches a global layout listener to the first child
 * of android.R.id.content. updateLayoutHeight compares the visible window height with the root
 * view height and sets the child's layout height to match.
 */
package com.zentadex.kujiang.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 解决edittext被软键盘覆盖问题的辅助类
 */
public class SoftKeyboardResizer {

    /**
     * Starts at 0, so the first update always applies a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private View contentView;
    int statusBarHeight;

    private SoftKeyboardResizer(Activity activity) {
        FrameLayout content = (FrameLayout)activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        frameLayoutParams = (FrameLayout.LayoutParams)contentView.getLayoutParams();
        statusBarHeight = DisplayUtil.getStatusBarHeight(activity);
    }

    /**
     * Acts only when the visible height has changed. For example, a root of 1920 and a visible
     * height of 1000 differ by 920, which is more than a quarter (480), so the child gets 1000. A
     * smaller gap counts as no keyboard and restores the full root height.
     */
    final void updateLayoutHeight() {
        int usableHeightNow = computeVisibleHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = contentView.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 有切换输入法
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 无切换输入法
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            contentView.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeVisibleHeight() {
        Rect visRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(visRect);
        // The status bar height is added to the visible frame's height so it can be compared with
        // the full root view height.
        return(visRect.bottom - visRect.top) + statusBarHeight;
    }

    public static void assistActivity(Activity activity) {
        // Call once per activity after its content view is set, since the constructor reads the
        // content frame's first child. No reference is returned.
        new SoftKeyboardResizer(activity);
    }
}
