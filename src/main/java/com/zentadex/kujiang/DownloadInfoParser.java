/*
 * Background thread that parses a buffered download response into DownloadInfo and hands its body
 * to the owning task's activity. Any exception, including malformed JSON or a null result, sends
 * message 2 so the activity handler reports the failure.
 */
package com.zentadex.kujiang;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.DownloadInfo;

import java.io.ByteArrayOutputStream;

class DownloadInfoParser extends Thread {

    private final ByteArrayOutputStream stream;
    final DownloadTask owner;

    DownloadInfoParser(DownloadTask owner, ByteArrayOutputStream stream) {
        this.owner = owner;
        this.stream = stream;
    }

    @Override
    public void run() {
        try {
            // The bytes are decoded with the platform default charset.
            DownloadInfo info = JSON.parseObject(new String(stream.toByteArray()), DownloadInfo.class);
            owner.activity.showDownload(info.getBody());
        } catch (Exception e) {
            owner.activity.activityHandler.sendEmptyMessage(2);
        }
    }

}
