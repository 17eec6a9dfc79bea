/*
 * Handles the book-store response for GuardCardDetailActivity. When the header result is 0, it
 * renders the body and also stores it in the activity's bookStore field.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class BookStoreHandler extends JsonResponseHandler<BookStoreInfo> {
    final GuardCardDetailActivity activity;

    BookStoreHandler(GuardCardDetailActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, BookStoreInfo bookStoreInfo) {
        // Any non-zero result is dropped without feedback.
        if (bookStoreInfo.getHeader().getResult() == 0) {
            activity.showBookStore(bookStoreInfo.getBody());
            activity.bookStore = bookStoreInfo.getBody();
        }
    }
}
