/*
 * Shows a page of ranked books and guards against a null reply or null body. A nonzero result is
 * dropped silently, unlike RankBookStoreResponseHandler, which shows the server message.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class RankBookStoreNullSafeHandler extends JsonResponseHandler<BookStoreInfo> {
    final NewRankingActivity activity;

    RankBookStoreNullSafeHandler(NewRankingActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, BookStoreInfo response) {
        if (response != null && response.getHeader().getResult() == 0 && response.getBody() != null) {
            this.activity.showBookStore(response.getBody());
        }
    }

    @Override
    public void onFailure(int statusCode, Throwable exceptionType) {
        // A transport failure shows a fixed message through the application context, not the
        // activity.
        activity.showMessage("", activity.getApplicationContext());
    }

    /**
     * Clearing isLoading here lets RankTimeItemClickListener start a later load; the spinner stops
     * too.
     */
    @Override
    public void onFinish() {
        this.activity.isLoading = false;
        this.activity.refreshLayout.setRefreshing(false);
    }
}
