/*
 * Runs apart from the caller's thread to compare the catalog with stored chapters and queue
 * downloads, so the lookup and the pauses between requests do not block the caller.
 */
package com.zentadex.kujiang.network;

import android.util.Log;

import com.zentadex.kujiang.entity.Chapter;
import com.zentadex.kujiang.util.StringUtil;

import java.util.List;

class DownloadThread extends Thread {
    final ChapterDownloader downloader;

    DownloadThread(ChapterDownloader downloader) {
        super();
        this.downloader = downloader;
    }

    @Override
    public void run() {
        // A chapter counts as pending unless it is stored as downloaded; a copy cached while
        // reading (download "0") is fetched again, so My Downloads lists it.
        List<Chapter> downloaded = downloader.chapterDao.getChapters(downloader.bookId);
        for (Chapter chapter : downloader.chapters) {
            if (StringUtil.findChapter(chapter.getChapter(), downloaded) == null) {
                downloader.pendingChapters.add(chapter);
            }
        }
        if (downloader.pendingChapters.size() == 0) {
            // With nothing to fetch, completion is reported through the handler so it runs on the
            // handler's thread.
            downloader.handler.sendEmptyMessage(1);
        } else {
            Log.i("wenzi", "下载数"+downloader.pendingChapters.size());
            for (int i = 0; i < downloader.pendingChapters.size(); i++) {
                try {
                    // Requests are added 200 ms apart, so 50 pending chapters take about 10
                    // seconds to queue; an interrupt only cuts one pause short.
                    sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The loop index is the request's what, which ContentCallback reports together
                // with pendingChapters.size().
                downloader.request(downloader.context, i, RequestFactory.cacheChapterRequest(downloader.context, downloader.bookId, downloader.pendingChapters.get(i).getChapter()), downloader.callback, true, true);
            }
        }
    }
}
