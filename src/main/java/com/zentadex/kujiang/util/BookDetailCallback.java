/*
 * Receives the parsed book-detail response for a SharePopup and, only when the header result is 0
 * and a body is present, stores that body into the popup's bookDetail field, leaving it unchanged
 * otherwise.
 */
package com.zentadex.kujiang.util;

import com.zentadex.kujiang.entity.BookDetailInfo;

import java.lang.reflect.Type;

class BookDetailCallback extends JsonResponseHandler<BookDetailInfo> {
    final SharePopup popup;

    BookDetailCallback(SharePopup popup, Type type){
        super(type);
        this.popup = popup;
    }

    @Override
    public void onSuccess(int statusCode, BookDetailInfo responseInfo) {
        if (responseInfo != null && responseInfo.getHeader().getResult() == 0) {
            if (responseInfo.getBody() != null) {
                popup.bookDetail = responseInfo.getBody();
            }
        }
    }
}
