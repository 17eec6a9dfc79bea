/*
 * Tracks chapter caching progress for NewBookInfoActivity in its shared downloadProgress counter,
 * counting cached and failed chapters alike. When the count reaches the total, it shows a message,
 * resets the counter, records the book with currentChapterId and the current time in chapterStore,
 * and removes downloadItem from the application's downloaders. onAllCached removes it as well.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.application.MainApplication;
import com.zentadex.kujiang.network.ChapterDownloader.DownloadListener;

class DownloadProgressListener implements DownloadListener {

    final NewBookInfoActivity activity;

    DownloadProgressListener(NewBookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllCached() {
        MainApplication.getInstance().getDownloaders().remove(activity.downloadItem);
    }

    @Override
    public void onChapterCached(int index, int total) {
        // Progress only moves forward, so a callback for a lower index cannot pull it back.
        if (index + 1 > activity.downloadProgress) {
            activity.downloadProgress = index + 1;
        }
        // Integer division truncates, so "100%" appears only when downloadProgress reaches total.
        // Example: 9 of 10 gives 90 and 10 of 10 gives 100.
        String rate = String.valueOf((activity.downloadProgress * 100) / total) + "%";
        if (rate.equals("100%")) {
            activity.showMessage(String.valueOf(activity.currentChapterId) + "", activity);
            activity.downloadProgress = 0;
            activity.chapterStore.saveBook(String.valueOf(activity.bookId), activity.currentChapterId,
                    System.currentTimeMillis(), "");
            MainApplication.getInstance().getDownloaders().remove(activity.downloadItem);
        }
    }

    @Override
    public void onChapterFailed(int index, int total) {
        // A failed chapter advances progress the same way a cached one does, so a download with
        // failures still reaches completion.
        if (index + 1 > activity.downloadProgress) {
            activity.downloadProgress = index + 1;
        }
        String rate = String.valueOf((activity.downloadProgress * 100) / total) + "%";
        if (rate.equals("100%")) {
            activity.showMessage(String.valueOf(activity.currentChapterId) + "", activity);
            activity.downloadProgress = 0;
            activity.chapterStore.saveBook(String.valueOf(activity.bookId), activity.currentChapterId,
                    System.currentTimeMillis(), "");
            MainApplication.getInstance().getDownloaders().remove(activity.downloadItem);
        }
    }

}
