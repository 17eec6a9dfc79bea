/*
 * Appends a page of catalog entries to ChapterOrderActivity when the header result is 0 and a
 * catalog is present. onFinish clears loading so ChapterOrderScrollListener may fetch again;
 * unlike the management callback, it updates no count view or spinner.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.ChapterManageInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class ChapterOrderInfoCallback extends JsonResponseHandler<ChapterManageInfo> {
    final ChapterOrderActivity activity;

    ChapterOrderInfoCallback(ChapterOrderActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, ChapterManageInfo chapterManageInfo) {
        if (chapterManageInfo.getHeader().getResult() == 0) {
            if (chapterManageInfo.getBody().getCatalog() != null) {
                activity.addChapters(chapterManageInfo.getBody().getCatalog());
            }
        }
    }

    @Override
    public void onFinish() {
        activity.loading = false;
    }
}
