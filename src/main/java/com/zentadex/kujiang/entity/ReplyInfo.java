/*
 * Holds a BaseHeader and one ReplyBody, which is a Review plus its reply list.
 */
package com.zentadex.kujiang.entity;

public class ReplyInfo {
    private BaseHeader header;
    private ReplyBody body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public ReplyBody getBody() {
        return body;
    }

    public void setBody(ReplyBody body) {
        this.body = body;
    }
}
