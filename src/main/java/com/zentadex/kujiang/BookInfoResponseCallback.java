package com.zentadex.kujiang;

import com.zentadex.kujiang.network.ResponseCallback;
import com.yolanda.nohttp.rest.p;

class BookInfoResponseCallback implements ResponseCallback<String> {
    final NewBookInfoActivity activity;

    BookInfoResponseCallback(NewBookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(int what, p<String> response) {
        activity.showMessage((response.e() ? "" : "") + response.g(), activity);
    }

    @Override
    public void onFailed(int what, p<String> response) {
        activity.showMessage("" + response.h().getMessage(), activity);
    }
}
