/*
 * Sends a click on a user row to the adapter's option listener with that row's user item and its
 * position.
 */
package com.zentadex.kujiang.adapter;

import android.view.View;

class FriendAddClickListener implements View.OnClickListener {
	final FriendAddAdapter adapter;
	private final int          position;

	FriendAddClickListener(FriendAddAdapter friendAddAdapter, int position) {
		this.adapter = friendAddAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.optionListener.onUserClick(adapter.data.get(position), position);
	}
}
