/*
 * Returns ranking results to DevilNutRankActivity. A successful body replaces the list, and a
 * request failure shows a network toast. onFinish always clears loading and the spinner, so the
 * next swipe can reload.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class DevilNutRankCallback extends JsonResponseHandler<BookStoreInfo> {
	final DevilNutRankActivity activity;

	DevilNutRankCallback(DevilNutRankActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, BookStoreInfo info) {
		// Any non-zero result or missing body keeps the current list.
		if (info != null && info.getHeader().getResult() == 0 && info.getBody() != null) {
			activity.showBooks(info.getBody());
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable t) {
		activity.showToast("网络不给力", activity);
	}

	@Override
	public void onFinish() {
		activity.loading = false;
		activity.refreshLayout.setRefreshing(false);
	}
}
