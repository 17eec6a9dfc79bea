/*
 * Runs on the welcome screen. It serializes a successful config body back to JSON with fastjson
 * and stores it through PrefStore.setConfig; any other reply leaves the stored config as it was.
 */
package com.zentadex.kujiang;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.ConfigInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.PrefStore;

import java.lang.reflect.Type;

/**
 * 保存插页广告等配置(body的JSON), 之后的界面从PrefStore读
 */
class ConfigCallback extends JsonResponseHandler<ConfigInfo> {

	final WelcomeActivity activity;

	ConfigCallback(WelcomeActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, ConfigInfo info) {
		// Each part is checked because the reply may be absent or partial; only a full success
		// overwrites the saved copy.
		if (info != null && info.getHeader() != null && info.getHeader().getResult() == 0
				&& info.getBody() != null) {
			PrefStore.setConfig(activity, JSON.toJSONString(info.getBody()));
		}
	}
}
