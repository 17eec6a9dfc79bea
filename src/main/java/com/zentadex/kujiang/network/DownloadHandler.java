/*
 * Receives the nothing-pending message from DownloadThread on the handler's thread, shows the
 * all-cached message through the context, which must be a BaseActivity, and calls onAllCached.
 */
package com.zentadex.kujiang.network;

import android.os.Handler;
import android.os.Message;

import com.zentadex.kujiang.BaseActivity;

class DownloadHandler extends Handler {
    final ChapterDownloader downloader;

    DownloadHandler(ChapterDownloader downloader) {
        super();
        this.downloader = downloader;
    }

    @Override
    public void handleMessage(Message msg) {
        ((BaseActivity) downloader.context).showMessage("已全部缓存", downloader.context);
        downloader.listener.onAllCached();
    }
}
