/*
 * Parses search replies as BookStoreInfo and routes them to SearchActivity: a zero result with a
 * non-empty body shows the books, anything else hides the list with a not-found toast, and request
 * failures show a network toast.
 */
package com.zentadex.kujiang;

import android.view.View;

import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class SearchResultHandler extends JsonResponseHandler<BookStoreInfo> {
	final SearchActivity activity;

	SearchResultHandler(SearchActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, BookStoreInfo info) {
		if (info != null && info.getHeader().getResult() == 0 && info.getBody() != null && !info.getBody().isEmpty()) {
			activity.showResults(info.getBody());
		} else {
			activity.searchResultView.setVisibility(View.GONE);
			activity.showToast("没有找到相关书籍", activity);
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		activity.showToast("网络不给力", activity);
	}
}
