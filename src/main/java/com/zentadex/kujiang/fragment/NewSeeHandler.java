package com.zentadex.kujiang.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 主线程上的Handler: 消息1轮换跑马灯公告(每3秒一条)
 */
class NewSeeHandler extends Handler {
	final NewSeeFragment fragment;

	NewSeeHandler(NewSeeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// With one message or none, nothing rotates and no further message is queued, so the loop
		// stops.
		if (msg.what == 1 && fragment.messages != null && fragment.messages.size() > 1) {
			fragment.messageIndex++;
			// The modulo wraps the index. For example, index 5 with 3 messages shows entry 2.
			fragment.ggMsgText.setText(fragment.messages.get(fragment.messageIndex % fragment.messages.size()).getTitle());
			sendEmptyMessageDelayed(1, 3000);
		}
	}
}
