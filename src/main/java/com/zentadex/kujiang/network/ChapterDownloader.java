/*
 * Caches a whole book for offline reading: start creates an empty pendingChapters and runs
 * DownloadThread, which picks the catalog chapters not stored as downloaded and queues one cache
 * request per chapter on this object's own queue. ContentCallback saves each reply through
 * chapterDao and reports per-chapter progress to listener, while DownloadHandler reports when
 * nothing was pending. These classes share state by reading these fields directly.
 */
package com.zentadex.kujiang.network;

import android.content.Context;
import android.os.Handler;

import com.zentadex.kujiang.database.DownloadDao;
import com.zentadex.kujiang.entity.Chapter;
import com.zentadex.kujiang.entity.ReadContentInfo;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节缓存类
 */
public class ChapterDownloader {
    String bookId;

    /**
     * chapters is the full catalog. pendingChapters holds chapters with no local copy. It is null
     * until start and is filled by DownloadThread.
     */
    List<Chapter> chapters, pendingChapters;

    Context context;

    JsonCallback<ReadContentInfo> callback;

    private RequestQueue requestQueue;

    DownloadDao chapterDao;

    private String bookName;

    /**
     * Built with the no-argument Handler constructor, so the downloader must be created on a
     * thread with a Looper, and its messages run there.
     */
    Handler handler = new DownloadHandler(this);

    DownloadListener listener;


    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public ChapterDownloader(Context context, String bookId, String bookName, List<Chapter> catalog) {
        this.bookName = bookName;
        this.bookId = bookId;
        this.chapters = catalog;
        this.context = context;

        requestQueue = NoHttp.newRequestQueue(6);
        chapterDao = new DownloadDao(context);
        callback = new ContentCallback(this, ReadContentInfo.class);
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Set the listener first: the failure and all-cached paths call it without a null check.
     */
    public void start() {
        pendingChapters = new ArrayList<>();
        new DownloadThread(this).start();
    }

    public <T> void request(Context context, int what, Request<T> request, ResponseCallback<T> callback, boolean needCache, boolean canCancel) {
        requestQueue.add(what, request, new HttpListener<T>(context, request, callback, needCache, canCancel));
    }

    public static interface DownloadListener {
        void onAllCached();
        void onChapterCached(int index, int total);
        void onChapterFailed(int index, int total);
    }
}
