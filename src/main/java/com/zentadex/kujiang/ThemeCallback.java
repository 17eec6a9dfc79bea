/*
 * Theme reply handler for WelcomeActivity: on a zero result with a body, it serializes the body
 * back to JSON with fastjson and stores it through PrefStore.setTheme. Any other reply changes
 * nothing, so the previous theme stays.
 */
package com.zentadex.kujiang;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.ThemeInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.PrefStore;

import java.lang.reflect.Type;

/**
 * 保存主题色(body的JSON), 之后的界面从PrefStore读
 */
class ThemeCallback extends JsonResponseHandler<ThemeInfo> {

	final WelcomeActivity activity;

	ThemeCallback(WelcomeActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, ThemeInfo info) {
		if (info != null && info.getHeader() != null && info.getHeader().getResult() == 0
				&& info.getBody() != null) {
			PrefStore.setTheme(activity, JSON.toJSONString(info.getBody()));
		}
	}
}
