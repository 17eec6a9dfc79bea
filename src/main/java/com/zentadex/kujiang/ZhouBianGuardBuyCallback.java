/*
 * Passes a BookStoreInfo body to ZhouBianRecordActivity.onBookDetailsLoaded when the header result
 * is 0, and clears loading after every response so ZhouBianScrollListener may request again.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class ZhouBianGuardBuyCallback extends JsonResponseHandler<BookStoreInfo> {

	final ZhouBianRecordActivity activity;

	ZhouBianGuardBuyCallback(ZhouBianRecordActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.loading = false;
	}

	@Override
	public void onSuccess(int statusCode, BookStoreInfo info) {
		// A null body is skipped even when the result is 0.
		if (info.getHeader().getResult() == 0 && info.getBody() != null) {
			activity.onBookDetailsLoaded(info.getBody());
		}
	}
}
