/*
 * Receives the raw bytes of the book page's download and moves the work off this callback. The
 * bytes are copied into a stream, and a DownloadInfoParser thread is started with this handler and
 * that stream.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;

/**
 * 作品页的同步下载(sync/download): 回答收进ByteArrayOutputStream, 交给DownloadInfoParser在后台解析.
 */
class DownloadTask extends AsyncHttpResponseHandler {

    final NewBookInfoActivity activity;

    DownloadTask(NewBookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // A null body yields an empty stream, so the parser still runs and sees no data.
        if (responseBody != null) {
            stream.write(responseBody, 0, responseBody.length);
        }
        new DownloadInfoParser(this, stream).start();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // On failure no parser is started; only message 2 is sent to the activity's handler.
        activity.activityHandler.sendEmptyMessage(2);
    }

}
