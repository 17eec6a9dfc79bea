/*
 * A response wrapper that pairs the common BaseHeader with a Download body.
 */
package com.zentadex.kujiang.entity;

public class DownloadInfo {
    private BaseHeader header;
    private Download body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public Download getBody() {
        return body;
    }

    public void setBody(Download body) {
        this.body = body;
    }
}
