/*
 * Forwards a gift-row click to the change callback only when a callback is set, the gift is not
 * locked and its time is before the adapter's nowTime.
 */
package com.zentadex.kujiang.adapter;

import android.view.View;

class GiftClickListener implements View.OnClickListener {
	final GiftAdapter adapter;

	private final boolean locked;
	private final Long    time;
	private final int     position;

	GiftClickListener(GiftAdapter giftAdapter, boolean locked, Long time, int position) {
		this.adapter = giftAdapter;
		this.locked = locked;
		this.time = time;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// All three conditions must hold; e.g. time 100 with nowTime 200 passes, while time 200
		// with nowTime 200 does not.
		if (adapter.changeClickListener != null && !locked && time < adapter.nowTime) {
			adapter.changeClickListener.onChangeClick(adapter.data.get(position), position);
		}
	}
}
