/*
 * Receives the parsed book detail for NewBookInfoActivity and displays it. It keeps the detail as
 * the activity's bookDetail, caches it as JSON in bookCache and in the read-book table, and
 * rebuilds the share popup around it. onFinish stops the refresh spinner and clears detailLoading
 * whether or not the request succeeded.
 */
package com.zentadex.kujiang;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.database.ReadDao;
import com.zentadex.kujiang.entity.BookDetailInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.SharePopup;

import java.lang.reflect.Type;

class BookDetailResponseHandler extends JsonResponseHandler<BookDetailInfo> {

    final NewBookInfoActivity activity;

    BookDetailResponseHandler(NewBookInfoActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.refreshLayout.setRefreshing(false);
        activity.detailLoading = false;
    }

    @Override
    public void onSuccess(int i, BookDetailInfo detail) {
        // Only a reply with a body and header result 0 counts as success; anything else leaves the
        // screen and the caches as they were.
        if (detail != null && detail.getHeader().getResult() == 0 && detail.getBody() != null) {
            activity.showBookDetail(detail.getBody());
            activity.bookDetail = detail.getBody();
            activity.bookCache.put(activity.bookId + "", JSON.toJSONString(activity.bookDetail));
            new ReadDao(activity).saveReadBook(activity.bookId + "", JSON.toJSONString(activity.bookDetail));
            activity.sharePopup = new SharePopup(activity, activity.bookDetail);
            // When refreshOnLoad is set, follow-up loading starts only here, after bookDetail and
            // the share popup are in place.
            if (activity.refreshOnLoad) {
                activity.loadExtraInfo();
            }
        }
    }

    @Override
    public void onFailure(int i, Throwable throwable) {
    }

}
