/*
 * Shows a page of ranked books on the ranking screen, or the server's message when the header
 * result is nonzero. Unlike the null-safe variant, it expects the reply and its header to be
 * present.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class RankBookStoreResponseHandler extends JsonResponseHandler<BookStoreInfo> {
    final NewRankingActivity activity;

    RankBookStoreResponseHandler(NewRankingActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, BookStoreInfo response) {
        if (response.getHeader().getResult() == 0) {
            activity.showBookStore(response.getBody());
        } else {
            this.activity.showMessage(response.getHeader().getMessage(), this.activity);
        }
    }

    @Override
    public void onFailure(int statusCode, Throwable exceptionType) {
        // A transport failure shows a fixed message through the application context.
        activity.showMessage("", activity.getApplicationContext());
    }

    @Override
    public void onFinish() {
        // Clearing isLoading here lets RankTimeItemClickListener start the next load, and the
        // refresh spinner is stopped as well.
        this.activity.isLoading = false;
        this.activity.refreshLayout.setRefreshing(false);
    }
}
