/*
 * Passes a click on a followed-book row to the adapter's listener with the row's book value and
 * position, logging the row first.
 */
package com.zentadex.kujiang.adapter;

import android.view.View;

class FollowItemClickListener implements View.OnClickListener {
	final FollowAdapter adapter;
	private final int          position;

	FollowItemClickListener(FollowAdapter followAdapter, int position) {
		this.adapter = followAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Logging only; the callback below sends getBook(), not the logged getV_book().
		com.umeng.socialize.utils.Log.i("wenzi", adapter.data.get(position).getV_book() + "-------" + position);
		adapter.optionListener.onBookClick(adapter.data.get(position).getBook(), position);
	}
}
