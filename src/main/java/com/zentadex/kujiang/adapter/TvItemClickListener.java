/*
 * Reports a tap on one TV row to the adapter's ontvclick with the room at that position, read from
 * the adapter's data at tap time.
 */
package com.zentadex.kujiang.adapter;

import android.view.View;

import com.zentadex.kujiang.entity.TvRoom;

class TvItemClickListener implements View.OnClickListener {
	private final int position;
	final TvAdapter adapter;

	TvItemClickListener(TvAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.ontvclick.onRoomClick(adapter.data.get(position));
	}
}
