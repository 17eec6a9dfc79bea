/*
 * Update-check reply handler for WelcomeActivity: a zero result with a body is serialized back to
 * JSON with fastjson and stored via PrefStore.setUpdateInfo, and other replies leave the stored
 * value as it was.
 */
package com.zentadex.kujiang;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.UpdateInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.PrefStore;

import java.lang.reflect.Type;

/**
 * 保存更新信息(body的JSON), 之后的界面从PrefStore读
 */
class UpdateCallback extends JsonResponseHandler<UpdateInfo> {

	final WelcomeActivity activity;

	UpdateCallback(WelcomeActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, UpdateInfo info) {
		if (info != null && info.getHeader() != null && info.getHeader().getResult() == 0
				&& info.getBody() != null) {
			PrefStore.setUpdateInfo(activity, JSON.toJSONString(info.getBody()));
		}
	}
}
