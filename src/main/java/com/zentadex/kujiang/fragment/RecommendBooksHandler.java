/*
 * Loads editor recommendations for NewSeeFragment. A reply with header result 0 and a body is
 * shown first and then cached in PrefStore as the whole reply serialized to JSON, header included.
 * Whatever the outcome, onFinish clears newDevilLoading and stops the pull-to-refresh spinner.
 */
package com.zentadex.kujiang.fragment;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.PrefStore;

import java.lang.reflect.Type;

class RecommendBooksHandler extends
		JsonResponseHandler<BookStoreInfo> {
	final NewSeeFragment fragment;

	RecommendBooksHandler(NewSeeFragment fragment,Type type) {
		super(type);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode,BookStoreInfo info) {
		if (info == null) {
			return;
		}
		// Recommendations are cached only on header result 0 with a body.
		if (info.getHeader().getResult() == 0 && info.getBody() != null) {
			fragment.showRecommendBooks(info.getBody());
			PrefStore.setEditorRecommend(fragment.activity, JSON.toJSONString(info));
		}
	}

	@Override
	public void onFinish() {
		// The flag is reset and the pull-to-refresh spinner stopped when the request ends.
		fragment.newDevilLoading = false;
		fragment.refreshLayout.setRefreshing(false);
	}
}
