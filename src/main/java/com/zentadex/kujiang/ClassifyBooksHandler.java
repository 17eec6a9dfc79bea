/*
 * Passes the category book request back to ClassifyActivity. A good body goes to showBooks, while
 * a failed result or missing body marks the list ended so scrolling stops asking. onFinish always
 * clears loading so another page can be requested.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class ClassifyBooksHandler extends JsonResponseHandler<BookStoreInfo> {
	final ClassifyActivity activity;

	ClassifyBooksHandler(ClassifyActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, BookStoreInfo info) {
		if (info != null && info.getHeader().getResult() == 0 && info.getBody() != null) {
			activity.showBooks(info.getBody());
		} else {
			activity.ended = true;
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		activity.showToast("网络不给力", activity);
	}

	@Override
	public void onFinish() {
		activity.loading = false;
	}
}
