/*
 * Opens the profile screen of a review's author, passing the row's user value under the "userId"
 * extra.
 */
package com.zentadex.kujiang.adapter;

import android.content.Intent;
import android.view.View;

import com.zentadex.kujiang.BaseActivity;
import com.zentadex.kujiang.PersonDetailActivity;

class ReviewUserClickListener implements View.OnClickListener {
	final ReviewAdapter adapter;
	private final int           position;

	ReviewUserClickListener(ReviewAdapter reviewAdapter, int position) {
		this.adapter = reviewAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The start call casts the adapter's context to BaseActivity, so the adapter needs such an
		// activity as its context.
		Intent intent = new Intent();
		intent.setClass(adapter.context, PersonDetailActivity.class);
		intent.putExtra("userId", adapter.data.get(position).getUser());
		((BaseActivity) adapter.context).startActivity(intent);
	}
}
