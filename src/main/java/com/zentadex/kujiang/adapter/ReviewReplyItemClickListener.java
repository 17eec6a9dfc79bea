/*
 * Reports a tap on one of a review's shown replies, passing the review, its position, the tapped
 * reply from getReply_top3() and that reply's index.
 */
package com.zentadex.kujiang.adapter;

import android.view.View;
import android.widget.AdapterView;

class ReviewReplyItemClickListener implements AdapterView.OnItemClickListener {
	final ReviewAdapter adapter;
	private final int           position;

	ReviewReplyItemClickListener(ReviewAdapter reviewAdapter, int position) {
		this.adapter = reviewAdapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long arg) {
		adapter.optionListener.onReplyClick(adapter.data.get(position), position, adapter.data.get(position).getReply_top3().get(index), index);
	}
}
