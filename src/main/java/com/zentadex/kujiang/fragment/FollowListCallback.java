/*
 * Handles a parsed FollowInfo page. A nonzero result shows the server message; otherwise the page
 * body goes through appendFollows. A failure shows a fixed toast. onFinish clears loading and the
 * refresh spinner whatever the outcome.
 */
package com.zentadex.kujiang.fragment;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.FollowInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.PrefStore;

import java.lang.reflect.Type;

/**
 * 追书列表: 第一页存缓存并替换列表, 其余页追加
 */
class FollowListCallback extends JsonResponseHandler<FollowInfo> {
	final CoolFragment fragment;

	FollowListCallback(CoolFragment fragment, Type type) {
		super(type);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, FollowInfo info) {
		if (info.getHeader().getResult() != 0) {
			fragment.showToast(info.getHeader().getMessage(), fragment.activity);
			return;
		}
		// Only page 1 is cached, so the saved copy always holds just the first page's response.
		if (fragment.page == 1) {
			PrefStore.setFollow(fragment.activity, JSON.toJSONString(info));
			fragment.follows.clear();
		}
		fragment.appendFollows(info.getBody());
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		fragment.showToast("加载失败", fragment.activity);
	}

	@Override
	public void onFinish() {
		// onFinish runs after both success and failure, so loading cannot stay true after an
		// error.
		fragment.loading = false;
		fragment.refreshLayout.setRefreshing(false);
	}
}
