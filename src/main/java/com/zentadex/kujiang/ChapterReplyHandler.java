/*
 * Receives one page of chapter replies and, only when the header result is 0, loads them into the
 * reading activity's danmuConfig and starts a DanmuThread on its executor to play them.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.ChapterReplyInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

/**
 * 本章的一页章评回复: 作为弹幕逐条播放.
 */
class ChapterReplyHandler extends JsonResponseHandler<ChapterReplyInfo> {
    final NewReadBookActivity activity;

    ChapterReplyHandler(NewReadBookActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, ChapterReplyInfo response) {
        if (response != null && response.getHeader().getResult() == 0) {
            activity.danmuConfig.setItems(response.getBody());
            activity.executor.execute(activity.new DanmuThread());
        }
    }
}
