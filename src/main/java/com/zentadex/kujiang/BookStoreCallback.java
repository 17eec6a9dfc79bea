/*
 * Fills WaSecActivity's recommendation grid from a book list reply, and stops its loading
 * animation when the request ends.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.adapter.RecommendAdapter;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

/** 同类作品 */
class BookStoreCallback extends JsonResponseHandler<BookStoreInfo> {

	final WaSecActivity activity;

	BookStoreCallback(WaSecActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, BookStoreInfo info) {
		// On result 0 a new RecommendAdapter is built with the activity's item width. Otherwise
		// the grid keeps its old adapter.
		if (info.getHeader().getResult() == 0) {
			activity.recommendAdapter = new RecommendAdapter(activity, info.getBody(), activity.itemWidth);
			activity.gridView.setAdapter(activity.recommendAdapter);
		}
	}

	/**
	 * This runs after both success and failure, so the animation never keeps spinning.
	 */
	@Override
	public void onFinish() {
		activity.stopLoadingAnimation();
	}
}
