/*
 * Loads the user detail for PersonDetailActivity: a zero result with a body goes to
 * bindUserDetail, other results toast the server message, and request failures toast a load error.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.UserDetailInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

/**
 * 用户详情(公会, 作品, 追书)
 */
class UserDetailCallback extends JsonResponseHandler<UserDetailInfo> {
	final PersonDetailActivity activity;

	UserDetailCallback(PersonDetailActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, UserDetailInfo info) {
		// A zero result with a null body also lands in the toast branch.
		if (info.getHeader().getResult() == 0 && info.getBody() != null) {
			activity.bindUserDetail(info.getBody());
		} else {
			activity.showToast(info.getHeader().getMessage(), activity);
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		activity.showToast("加载失败", activity);
	}
}
