/*
 * Loads the TV room list for NewSeeFragment. A result-0 reply with a non-empty body is cached in
 * PrefStore as JSON and then shown. onFinish clears tvLoading after success and after failure
 * alike.
 */
package com.zentadex.kujiang.fragment;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.TvRoomInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.PrefStore;

import java.lang.reflect.Type;

class TvRoomHandler extends JsonResponseHandler<TvRoomInfo> {
	final NewSeeFragment fragment;

	TvRoomHandler(NewSeeFragment fragment, Type type) {
		super(type);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, TvRoomInfo info) {
		if (info == null) {
			return;
		}
		// 缓存在showTvRoom之前写, showTvRoom会从列表里取走第一项
		if (info.getHeader().getResult() == 0 && info.getBody() != null && !info.getBody().isEmpty()) {
			PrefStore.setTv(fragment.activity, JSON.toJSONString(info));
			fragment.showTvRoom(info);
		}
	}

	@Override
	public void onFinish() {
		fragment.tvLoading = false;
	}
}
