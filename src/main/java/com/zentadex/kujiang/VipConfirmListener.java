/*
 * Handles the two buttons of a message popup shown from NewReadBookActivity: the follow button
 * starts VipActivity from that activity, and closing the popup does nothing.
 */
package com.zentadex.kujiang;

import android.content.Intent;

import com.zentadex.kujiang.util.MessagePopupWindow;

/**
 * 下载的会员提示: "去开通"打开会员页.
 */
class VipConfirmListener implements MessagePopupWindow.MessageListener {
    final NewReadBookActivity activity;

    VipConfirmListener(NewReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFollow() {
        activity.startActivity(new Intent(activity, VipActivity.class));
    }

    @Override
    public void onClose() {
    }
}
