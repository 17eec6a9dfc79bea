/*
 * Updates WriterCenterActivity's title and share button from its shareTitle and shareLink fields
 * when it receives message 1, so those fields must be set before the message is sent.
 */
package com.zentadex.kujiang;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zentadex.kujiang.util.StringUtil;

/**
 * 作家中心页面状态变了(what为1): 标题换成页面给的标题, 页面给了分享链接才显示右上角按钮
 */
class WriterCenterTitleHandler extends Handler {
	final WriterCenterActivity activity;

	WriterCenterTitleHandler(WriterCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.setTitleText(activity.shareTitle);
			// INVISIBLE keeps the button's space in the title bar.
			activity.optionView.setVisibility(StringUtil.isEmpty(activity.shareLink) ? View.INVISIBLE : View.VISIBLE);
		}
	}
}
