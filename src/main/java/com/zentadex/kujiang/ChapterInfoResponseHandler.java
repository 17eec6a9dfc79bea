/*
 * Compares the server's saved reading position with the chapter open in the reader. When they
 * differ, it stores the server's chapter and shows the jump prompt.
 */
package com.zentadex.kujiang;

import android.view.View;

import com.zentadex.kujiang.entity.ChapterInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.StringUtil;

import java.lang.reflect.Type;

/**
 * 云端阅读进度: 与正在读的章节不同时, 提示是否跳到云端的章节.
 */
class ChapterInfoResponseHandler extends JsonResponseHandler<ChapterInfo> {
    final NewReadBookActivity activity;

    ChapterInfoResponseHandler(NewReadBookActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, ChapterInfo response) {
        if (response != null && response.getHeader().getResult() == 0 && response.getBody() != null) {
            String chapter = response.getBody().getChapter();
            // An empty chapter id, or the same chapter as the one being read, leaves the prompt
            // hidden.
            if (!StringUtil.isEmpty(chapter) && !chapter.equals(activity.currentChapterId)) {
                // The target chapter is kept on the activity for when the user accepts the prompt.
                activity.syncChapter = chapter;
                activity.syncMessageView.setText("云端进度读到《" + response.getBody().getV_chapter() + "》，是否跳转？");
                activity.syncLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
