package com.zentadex.kujiang.network;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.ReadContentInfo;
import com.zentadex.kujiang.util.StringUtil;
import com.yolanda.nohttp.rest.Response;

import java.lang.reflect.Type;

class ContentCallback extends JsonCallback<ReadContentInfo> {
    final ChapterDownloader downloader;

    ContentCallback(ChapterDownloader downloader, Type type) {
        super(type);
        this.downloader = downloader;
    }

    /**
     * what is the index in pendingChapters and the total is its size. A chapter is saved, and
     * reported cached, only on result 0 with non-empty content. A null body reports nothing.
     */
    @Override
    public void onParsed(int what, ReadContentInfo obj) {
        if (obj.getHeader().getResult() == 0) {
            if (obj.getBody() != null) {
                if (!StringUtil.isEmpty(obj.getBody().getContent())) {
                    downloader.chapterDao.saveChapter(downloader.bookId, obj.getBody().getChapter(), JSON.toJSONString(obj.getBody()), "1");
                    // Only this path checks for a null listener. The failure paths need listener set.
                    if (downloader.listener != null) {
                        downloader.listener.onChapterCached(what, downloader.pendingChapters.size());
                    }
                } else {
                    downloader.listener.onChapterFailed(what, downloader.pendingChapters.size());
                }
            }
        } else {
            downloader.listener.onChapterFailed(what, downloader.pendingChapters.size());
        }

    }

    /**
     * JSON parse errors from JsonCallback also arrive here.
     */
    @Override
    public void onFailed(int what, Response<String> response) {
        downloader.listener.onChapterFailed(what, downloader.pendingChapters.size());
    }
}
