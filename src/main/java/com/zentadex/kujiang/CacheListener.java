/*
 * Tracks an offline caching job started from the reader. Each chapter reports once, whether it was
 * cached or failed. When the count reaches the total, or when onAllCached is called, finishCache
 * saves the book's record with the time and last chapter id and removes the activity's cacheTask
 * from the application's downloader list.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.application.MainApplication;
import com.zentadex.kujiang.network.ChapterDownloader;

/**
 * 阅读界面的章节缓存进度: 每章(成功或失败)回报一次, 全部回报后记下这本书(我的下载里可见)并结束任务.
 */
class CacheListener implements ChapterDownloader.DownloadListener {
    final NewReadBookActivity activity;
    /**
     * Counts successes and failures together, so failed chapters still let the job complete.
     */
    private int reported = 0;

    CacheListener(NewReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllCached() {
        finishCache();
    }

    @Override
    public void onChapterCached(int index, int total) {
        countChapter(total);
    }

    @Override
    public void onChapterFailed(int index, int total) {
        countChapter(total);
    }

    private void countChapter(int total) {
        reported++;
        // For example, with total 10, seven cached and three failed chapters make the tenth report
        // trigger completion. The count is reset to 0 so the same listener can track a later run.
        if (reported >= total) {
            reported = 0;
            activity.showMessage("缓存完成", activity);
            finishCache();
        }
    }

    private void finishCache() {
        // bookDetail's name is used when it is loaded. Otherwise the activity's bookName is used.
        String name = activity.bookDetail != null ? activity.bookDetail.getV_book() : activity.bookName;
        // The last chapter's id is saved. An empty chapter list saves an empty string instead of
        // failing on get.
        String lastChapter = activity.chapters.size() > 0 ? activity.chapters.get(activity.chapters.size() - 1).getChapter() : "";
        activity.chapterCache.saveBook(activity.bookId, name, System.currentTimeMillis(), lastChapter);
        // Removing the task from the shared list ends the job's tracking at the application level.
        MainApplication.getInstance().getDownloaders().remove(activity.cacheTask);
    }
}
