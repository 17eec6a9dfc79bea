/*
 * Typed JSON handler for a topic's reply page in ReplyActivity. On header result 0 it shows the
 * body's replies, may set superRole, copies the topic fields from the body into activity.topic and
 * then calls showTopic. onFinish clears loading and stops the refresh indicator, and failures are
 * ignored.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.ReplyBody;
import com.zentadex.kujiang.entity.ReplyInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class ReplyInfoHandler extends JsonResponseHandler<ReplyInfo> {

	final ReplyActivity activity;

	ReplyInfoHandler(ReplyActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.loading = false;
		activity.refreshLayout.setRefreshing(false);
	}

	@Override
	public void onFailure(int statusCode, Throwable throwable) {
	}

	@Override
	public void onSuccess(int statusCode, ReplyInfo rInfo) {
		ReplyBody body = rInfo.getBody();
		if (rInfo.getHeader().getResult() == 0) {
			activity.showReplies(body.getReplys());
			// This handler only ever sets superRole to true and never clears it.
			if (body.getSuperRole().equals("1")) {
				activity.superRole = true;
			}
			// Every topic field is copied before showTopic so that it renders the values from this
			// reply.
			activity.topic.setOrder(body.getOrder());
			activity.topic.setContent(body.getContent());
			activity.topic.setCreate_time(body.getCreate_time());
			activity.topic.setV_user(body.getV_user());
			activity.topic.setSign_level(body.getSign_level());
			activity.topic.setZan_count(body.getZan_count());
			activity.topic.setImg_url(body.getImg_url());
			activity.topic.setLevel(body.getLevel());
			activity.topic.setPay_level(body.getPay_level());
			activity.topic.setIs_member(body.isIs_member());
			activity.topic.setIs_ban(body.isIs_ban());
			activity.topic.setV_guild(body.getV_guild());
			activity.topic.setContent_img(body.getContent_img());
			activity.topic.setMember_type(body.getMember_type());
			activity.showTopic();
		}
	}
}
