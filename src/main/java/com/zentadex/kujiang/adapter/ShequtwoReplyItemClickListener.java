package com.zentadex.kujiang.adapter;

import android.view.View;


/**
 * Row clicks are reported as a delete request for the reply at this position.
 */
class ShequtwoReplyItemClickListener implements View.OnClickListener {
	private final int position;
	final ShequtwoReplyAdapter adapter;
	
	ShequtwoReplyItemClickListener(ShequtwoReplyAdapter adapter, int position) {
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
