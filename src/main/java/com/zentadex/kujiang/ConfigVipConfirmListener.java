/*
 * Backs the download-membership prompt on the reading screen: following it opens VipActivity, and
 * closing does nothing, so the reader stays where they were.
 */
package com.zentadex.kujiang;

import android.content.Intent;

import com.zentadex.kujiang.util.MessagePopupWindow;

/**
 * 按缓存配置文字的下载会员提示: "去开通"打开会员页.
 */
class ConfigVipConfirmListener implements MessagePopupWindow.MessageListener {
    final NewReadBookActivity activity;

    ConfigVipConfirmListener(NewReadBookActivity activity) {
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
