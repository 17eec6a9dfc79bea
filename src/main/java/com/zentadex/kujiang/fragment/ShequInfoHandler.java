package com.zentadex.kujiang.fragment;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.ShequInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.PrefStore;

import java.lang.reflect.Type;

class ShequInfoHandler extends JsonResponseHandler<ShequInfo> {
	final ShequFragment fragment;
	ShequInfoHandler(ShequFragment fragment,Type type) {
		super(type);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, ShequInfo info) {
		// Page 1 overwrites the cache, even when the result is non-zero, and clears the list,
		// including cached entries, before appending.
		if (fragment.pageIndex == 1) {
			PrefStore.setShequ(fragment.activity, JSON.toJSONString(info));
			fragment.shequList.clear();
		}
		if (info.getHeader().getResult() == 0) {
			fragment.appendShequs(info.getBody());
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		// The spinner is stopped here because appendShequs stops it only on success.
		fragment.loading = false;
		fragment.refreshLayout.setRefreshing(false);
		fragment.showToast(error.getMessage(), fragment.activity);
	}

	@Override
	public void onFinish() {
		fragment.loading = false;
	}
}
