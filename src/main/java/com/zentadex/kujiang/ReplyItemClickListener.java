/*
 * Reacts to a tap on a reply row by storing that reply as selectedReply. An ordinary user gets the
 * reply box opened, with focus, the keyboard shown and the emotion panel hidden. A super role user
 * gets any open reply box cleared and hidden, and the manage popup shown at anchorView.
 */
package com.zentadex.kujiang;

import android.view.View;
import android.widget.AdapterView;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {

	final ReplyActivity activity;

	ReplyItemClickListener(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Later handlers, such as ReplyDeleteHandler, act on this selection.
		activity.selectedReply = activity.replyList.get(position);

		if (!activity.superRole) {
			activity.replyLayout.setVisibility(View.VISIBLE);
			activity.replyEdit.requestFocus();
			activity.showKeyboard();
			activity.replyEdit.setHint("" + activity.selectedReply.getV_reply_user());
			// 隐藏表情框
			activity.emotionLayout.setVisibility(View.GONE);
		} else {
			// 重置回复框
			if (activity.replyLayout.isShown()) {
				activity.replyEdit.setText("");
				activity.replyEdit.setHint("");
				activity.replyLayout.setVisibility(View.GONE);
			}
			activity.managePopup.show(activity.anchorView);
		}
	}

}
