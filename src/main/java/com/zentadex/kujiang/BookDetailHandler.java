/*
 * Fills the book section of GuardCardDetailActivity from a parsed book-detail response. The title,
 * introduction, formatted size and author go into the activity's text views, and the cover is
 * loaded asynchronously through the shared ImageLoader with placeholder options.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.BookDetailInfo;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;

class BookDetailHandler extends JsonResponseHandler<BookDetailInfo> {
    final GuardCardDetailActivity activity;

    BookDetailHandler(GuardCardDetailActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, BookDetailInfo bookDetailInfo) {
        // Only the presence of a body decides whether the views are filled; the header result is
        // not consulted, and a response without a body leaves the views unchanged.
        if (bookDetailInfo.getBody() != null) {
            activity.bookName.setText(bookDetailInfo.getBody().getV_book());
            activity.intro.setText(bookDetailInfo.getBody().getIntro());
            activity.size.setText(StringUtil.formatSize(bookDetailInfo.getBody().getSize()));
            activity.author.setText(bookDetailInfo.getBody().getAuthor());
            ImageLoader.getInstance().displayImage(bookDetailInfo.getBody().getImg(), activity.cover, ImageOptionsFactory.createPlaceholderOptions());
        }
    }
}
