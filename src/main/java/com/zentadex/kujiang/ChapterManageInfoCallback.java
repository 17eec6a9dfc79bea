/*
 * Applies one page of chapter-management data to ChapterManageActivity: on header result 0 it
 * writes the public chapter count into publicSizeText and appends any returned catalog through
 * addChapters. onFinish stops the refresh spinner and clears loading so the scroll listener may
 * ask for the next page.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.ChapterManageInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class ChapterManageInfoCallback extends JsonResponseHandler<ChapterManageInfo> {
    final ChapterManageActivity activity;

    ChapterManageInfoCallback(ChapterManageActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, ChapterManageInfo chapterManageInfo) {
        if(chapterManageInfo.getHeader().getResult() == 0) {
            activity.publicSizeText.setText("" + chapterManageInfo.getBody().getPublic_size());
            if(chapterManageInfo.getBody().getCatalog() != null) {
                activity.addChapters(chapterManageInfo.getBody().getCatalog());
            }
        }
    }

    @Override
    public void onFinish() {
        activity.refreshLayout.setRefreshing(false);
        activity.loading = false;
    }
}
