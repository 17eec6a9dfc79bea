/*
 * Routes a click on one of the user's gifts to either showing or editing its address, chosen by
 * the gift's completion flag; both go through the same callback object with the gift item and its
 * position.
 */
package com.zentadex.kujiang.adapter;

import android.view.View;

class MyGiftClickListener implements View.OnClickListener {
	final MyGiftAdapter adapter;
	private final int          position;

	MyGiftClickListener(MyGiftAdapter myGiftAdapter, int position) {
		this.adapter = myGiftAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.data.get(position).isIs_complete()) {
			adapter.changeClickListener.onShowAddress(adapter.data.get(position), position);
		} else {
			adapter.changeClickListener.onEditAddress(adapter.data.get(position), position);
		}
	}
}
