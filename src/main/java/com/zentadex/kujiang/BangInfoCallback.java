/*
 * Receives the parsed book-store reply for BangActivity, shows its book list and keeps it in the
 * field for whichever tab is current, then resets the activity's loading state.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class BangInfoCallback extends JsonResponseHandler<BookStoreInfo> {
	final BangActivity activity;
	
	BangInfoCallback(BangActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, BookStoreInfo bookStoreInfo) {
		// A reply is dropped without touching the list when it is null, its header result is not 0
		// or it has no body.
		if(bookStoreInfo == null || bookStoreInfo.getHeader().getResult() != 0 || bookStoreInfo.getBody() == null) {
			return;
		}
		activity.showBooks(bookStoreInfo.getBody());
		if(activity.isFirstTab) {
			activity.firstTabBooks = bookStoreInfo.getBody();
		} else {
			activity.secondTabBooks = bookStoreInfo.getBody();
		}
	}
	
	@Override 
	public void onFailure(int statusCode, Throwable t) {
		activity.showToast("", activity.getApplicationContext());
	}

	@Override
	public void onFinish() {
		activity.loading = false;
		activity.refreshLayout.setRefreshing(false);
	}
}
