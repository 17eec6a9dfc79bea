/*
 * Passes a tap on a nested-reply row to the adapter's option listener with that row's item and
 * position, both looked up when the tap happens.
 */
package com.zentadex.kujiang.adapter;

import android.view.View;

class ShequtwoReplyOptionClickListener implements View.OnClickListener {
	private final int position;
	final ShequtwoReplyAdapter adapter;
	
	ShequtwoReplyOptionClickListener(ShequtwoReplyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.optionListener.onOptionClick(
				adapter.data.get(position),
				position);
	}
}
