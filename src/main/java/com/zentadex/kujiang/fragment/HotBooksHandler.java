/*
 * Handles the hot-books reply. When the header result is 0 and the body is present, it hands the
 * body to showHotBooks and saves the whole response to PrefStore. hotBooksLoading is cleared in
 * onFinish.
 */
package com.zentadex.kujiang.fragment;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.PrefStore;

import java.lang.reflect.Type;

class HotBooksHandler extends JsonResponseHandler<BookStoreInfo> {
	final NewSeeFragment fragment;

	HotBooksHandler(NewSeeFragment fragment,Type type) {
		super(type);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, BookStoreInfo info) {
		if (info == null) {
			return;
		}
		// The hot list is cached only after a successful, non-empty result, so a failed call
		// leaves the earlier saved data.
		if (info.getHeader().getResult() == 0 && info.getBody() != null) {
			fragment.showHotBooks(info.getBody());
			// The whole BookStoreInfo is serialized, header included, not only the list that was
			// shown.
			PrefStore.setHot(fragment.activity, JSON.toJSONString(info));
		}
	}

	@Override
	public void onFinish() {
		// The flag is reset when the request ends.
		fragment.hotBooksLoading = false;
	}
}
