// Small replacement for NoHttp 1.0.x (com.yolanda.nohttp): the download queue, which the app only creates.
package com.yolanda.nohttp.download;

public class DownloadQueue {
}
