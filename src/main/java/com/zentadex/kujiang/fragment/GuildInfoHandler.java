/*
 * Shows the number of entries in the GuildInfo body in guildNumView. This happens only when the
 * reply parsed, has a header with result 0 and a non-null body; any other reply leaves the view
 * unchanged.
 */
package com.zentadex.kujiang.fragment;

import com.zentadex.kujiang.entity.GuildInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

/**
 * 我的: 用户所在公会的数量
 */
class GuildInfoHandler extends JsonResponseHandler<GuildInfo> {
	final UserFragment fragment;

	GuildInfoHandler(UserFragment fragment, Type type) {
		super(type);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, GuildInfo info) {
		if (info != null && info.getHeader() != null && info.getHeader().getResult() == 0 && info.getBody() != null) {
			// An empty list shows 0.
			fragment.guildNumView.setText(String.valueOf(info.getBody().size()));
		}
	}
}
