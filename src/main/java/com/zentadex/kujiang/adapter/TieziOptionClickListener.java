/*
 * Serves both the option icon and the more-replies text of one reply row, telling them apart by
 * view id. On the icon, it first reports the reply and row to the host, then closes any open popup
 * and reopens it at the icon, showing the manage entries when the reply allows them.
 */
package com.zentadex.kujiang.adapter;

import android.view.View;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.ShequReply;

class TieziOptionClickListener implements View.OnClickListener {
	private final ShequReply reply;
	private final int position;
	final TieziAdapter adapter;

	TieziOptionClickListener(TieziAdapter adapter, ShequReply reply, int position) {
		this.adapter = adapter;
		this.reply = reply;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_option:
			adapter.shequoption.onReplyOptionClick(this.reply, this.position);
			if (adapter.optionPopup != null) {
				adapter.optionPopup.dismiss();
			}
			adapter.showOptionPop(v, reply.isIs_can_manage_reply_one(), reply);
			break;
		case R.id.tv_more_reply:
			adapter.shequoption.onReplyClick(this.reply);
			break;
		}
	}
}
