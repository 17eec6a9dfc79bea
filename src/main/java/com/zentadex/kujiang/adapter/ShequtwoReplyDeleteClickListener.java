/*
 * Keeps the adapter and a row position fixed at bind time. On click it looks the reply up in the
 * adapter's list at that moment and passes it, with the position, to the adapter's optionListener.
 */
package com.zentadex.kujiang.adapter;

import android.view.View;

/**
 * Taps on a reply's delete button are reported as a delete request for the reply at this position.
 */
class ShequtwoReplyDeleteClickListener implements View.OnClickListener {
	private final int position;
	final ShequtwoReplyAdapter adapter;
	
	ShequtwoReplyDeleteClickListener(ShequtwoReplyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.optionListener.onDeleteClick(
				adapter.data.get(position),
				position);
	}
}
