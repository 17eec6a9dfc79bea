/*
 * Handles one page of the popular list request: page 1 replaces earlier content and later pages
 * add to it.
 */
package com.zentadex.kujiang.fragment;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.RenqiInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.PrefStore;

import java.lang.reflect.Type;

class RenqiHandler extends JsonResponseHandler<RenqiInfo> {
	
	final NewSeeFragment fragment;

	RenqiHandler(NewSeeFragment fragment,Type type) {
		super(type);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, RenqiInfo info) {
		if (info.getHeader().getResult() == 0) {
			// Page 1 rewrites the cache and empties both the book list and its layout, so
			// showRenqiBooks starts fresh instead of appending.
			if (fragment.renqiPage == 1) {
				PrefStore.setRenqi(fragment.activity, JSON.toJSONString(info));
				fragment.renqiBooks.clear();
				fragment.renqiLayout.removeAllViews();
			}
			fragment.showRenqiBooks(info.getBody());
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {

	}

	@Override
	public void onFinish() {
		// Clears the flag and stops the refresh spinner after any answer, success or failure.
		fragment.renqiLoading = false;
		fragment.refreshLayout.setRefreshing(false);
	}
}
