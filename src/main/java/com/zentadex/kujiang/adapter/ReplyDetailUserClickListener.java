/*
 * Opens the profile screen of the user who wrote a reply, passing the row's reply_user value under
 * the "userId" extra.
 */
package com.zentadex.kujiang.adapter;

import android.content.Intent;
import android.view.View;

import com.zentadex.kujiang.BaseActivity;
import com.zentadex.kujiang.PersonDetailActivity;

class ReplyDetailUserClickListener implements View.OnClickListener {
	final ReplyDetailAdapter adapter;
	private final int                position;

	ReplyDetailUserClickListener(ReplyDetailAdapter replyDetailAdapter, int position) {
		this.adapter = replyDetailAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The start call casts the adapter's context to BaseActivity, so the adapter must be
		// created with such an activity as its context.
		Intent intent = new Intent();
		intent.setClass(adapter.context, PersonDetailActivity.class);
		intent.putExtra("userId", adapter.data.get(position).getReply_user());
		((BaseActivity) adapter.context).startActivity(intent);
	}
}
