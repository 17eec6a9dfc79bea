/*
 * Reports a string request from the book info screen by showing the reply text on success or the
 * exception's message on failure.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.network.ResponseCallback;
import com.yolanda.nohttp.rest.Response;

class BookInfoResponseCallback implements ResponseCallback<String> {
    final NewBookInfoActivity activity;

    BookInfoResponseCallback(NewBookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // Both branches of the cache check add the same empty prefix, so cached and fresh replies
        // display alike.
        activity.showMessage((response.isFromCache() ? "" : "") + response.get(), activity);
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        activity.showMessage("" + response.getException().getMessage(), activity);
    }
}
