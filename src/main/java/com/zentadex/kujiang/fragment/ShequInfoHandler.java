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
		// A good page 1 overwrites the cache and clears the list, including cached entries, before
		// appending; an error answer keeps both.
		if (fragment.pageIndex == 1 && info.getHeader().getResult() == 0) {
			PrefStore.setShequ(fragment.activity, JSON.toJSONString(info));
			fragment.shequList.clear();
		}
		if (info.getHeader().getResult() == 0) {
			fragment.appendShequs(info.getBody());
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		fragment.showToast(error.getMessage() == null ? "网络不给力" : error.getMessage(), fragment.activity);
	}

	@Override
	public void onFinish() {
		// Every answer ends here, an error or a failure too: appendShequs stops the spinner only
		// for a good one.
		fragment.loading = false;
		fragment.refreshLayout.setRefreshing(false);
	}
}
