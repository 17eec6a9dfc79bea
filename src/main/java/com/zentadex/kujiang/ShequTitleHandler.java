/*
 * Message handler for ShequActivity's title bar. On what 1 it reads pageTitle and pluginExtra from
 * the activity, falling back to a default title, and shows pluginExtra on optionView only when it
 * is non-empty and not the literal text null.
 */
package com.zentadex.kujiang;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zentadex.kujiang.util.StringUtil;

/**
 * 社区网页的标题栏: 消息1按网页传来的标题和右上角文字刷新
 */
class ShequTitleHandler extends Handler {
	final ShequActivity activity;

	ShequTitleHandler(ShequActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.setTitleText(StringUtil.isEmpty(activity.pageTitle) ? "社区" : activity.pageTitle);
			if (StringUtil.isEmpty(activity.pluginExtra) || activity.pluginExtra.equals("null")) {
				activity.optionView.setVisibility(View.GONE);
			} else {
				activity.optionView.setText(activity.pluginExtra);
				activity.optionView.setVisibility(View.VISIBLE);
			}
		}
	}
}
