/*
 * Reports a message click with the Msg object captured at construction and its position, rather
 * than reading the adapter's list at click time.
 */
package com.zentadex.kujiang.adapter;

import android.view.View;

import com.zentadex.kujiang.entity.Msg;

class MessageClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	private final Msg          msg;
	private final int          position;

	MessageClickListener(MessageAdapter messageAdapter, Msg msg, int position) {
		this.adapter = messageAdapter;
		this.msg = msg;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.msgClickListener.onMsgClick(msg, position);
	}
}
