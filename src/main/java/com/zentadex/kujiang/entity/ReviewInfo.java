/*
 * Holds a BaseHeader and one ReviewBody, which carries the Review list and its count.
 */
package com.zentadex.kujiang.entity;

public class ReviewInfo {
    private BaseHeader header;
    private ReviewBody body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public ReviewBody getBody() {
        return body;
    }

    public void setBody(ReviewBody body) {
        this.body = body;
    }
}
