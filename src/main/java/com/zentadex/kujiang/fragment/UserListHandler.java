/*
 * Caches the friend list. On a result-0 reply with a body, only the body is serialized to JSON and
 * saved under friends in PrefStore. Any other reply leaves the earlier cache untouched, and
 * nothing is drawn on screen here.
 */
package com.zentadex.kujiang.fragment;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.UserListInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.PrefStore;

import java.lang.reflect.Type;

/**
 * 我的: 好友列表, 存到PrefStore的friends
 */
class UserListHandler extends JsonResponseHandler<UserListInfo> {
	final UserFragment fragment;

	UserListHandler(UserFragment fragment, Type type) {
		super(type);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, UserListInfo info) {
		if (info != null && info.getHeader() != null && info.getHeader().getResult() == 0 && info.getBody() != null) {
			PrefStore.setFriends(fragment.mainActivity, JSON.toJSONString(info.getBody()));
		}
	}
}
