package com.zentadex.kujiang.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.entity.ShequtwoReply;

/**
 * position is the outer reply row. index is the index within that row's nested reply list.
 */
class TieziReplyItemClickListener implements AdapterView.OnItemClickListener {
	private final int position;
	final TieziAdapter adapter;
	
	TieziReplyItemClickListener(TieziAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int index,
			long id) {
		// Looked up in adapter.data when clicked, so the index applies to whichever list is
		// current at that moment.
		ShequtwoReply replyTwo = adapter.data
				.get(this.position).getReplytwo_list()
				.get(index);
		adapter.shequoption.onReplyTwoOptionClick(replyTwo, adapter.data
				.get(this.position).getReplyone());
	}
}
