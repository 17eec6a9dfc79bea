/*
 * Opens the profile of a review's author when that author's name is tapped. The adapter and row
 * position are captured at bind time, and the user id is looked up in the adapter's list only when
 * the tap happens.
 */
package com.zentadex.kujiang.adapter;

import android.content.Intent;
import android.view.View;

import com.zentadex.kujiang.PersonDetailActivity;

class ReviewUserNameClickListener implements View.OnClickListener {
	final ReviewAdapter adapter;
	private final int           position;

	ReviewUserNameClickListener(ReviewAdapter reviewAdapter, int position) {
		this.adapter = reviewAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Unlike ReviewUserClickListener, this starts the profile directly from the context, with
		// no BaseActivity cast.
		Intent intent = new Intent(adapter.context, PersonDetailActivity.class);
		// The lookup runs at click time, so the position is read against whatever list the adapter
		// holds by then.
		intent.putExtra("userId", adapter.data.get(position).getUser());
		adapter.context.startActivity(intent);
	}
}
