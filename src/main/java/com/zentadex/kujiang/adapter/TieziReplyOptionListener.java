/*
 * Links one reply's nested list to TieziAdapter: option taps go to the host's onReplyTwoClick, and
 * delete taps send a request through KujiangApi whose response DeleteReplyHandler handles. The
 * delete looks the nested reply up by position in the captured reply's list rather than using the
 * passed item.
 */
package com.zentadex.kujiang.adapter;

import com.zentadex.kujiang.entity.ShequReply;
import com.zentadex.kujiang.entity.ShequtwoReply;
import com.zentadex.kujiang.util.KujiangApi;

class TieziReplyOptionListener implements ShequtwoReplyAdapter.OptionListener {
	private final ShequReply reply;
	final TieziAdapter adapter;
	
	TieziReplyOptionListener(TieziAdapter adapter, ShequReply reply) {
		this.adapter = adapter;
		this.reply = reply;
		
	}

	@Override
	public void onDeleteClick(ShequtwoReply replytwo, int position) {
		KujiangApi.deleteCommunityReplyTwo(adapter.context, reply
				.getReplytwo_list().get(position)
				.getReplytwo(), new DeleteReplyHandler(this));
	}

	@Override
	public void onOptionClick(ShequtwoReply replytwo, int position) {
		adapter.shequoption.onReplyTwoClick(replytwo);
	}
}
