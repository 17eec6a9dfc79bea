/*
 * Holds a BaseHeader and one NewRank body, which in turn carries the five BookDetail lists.
 */
package com.zentadex.kujiang.entity;

public class NewRankInfo {
    private BaseHeader header;
    private NewRank body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public NewRank getBody() {
        return body;
    }

    public void setBody(NewRank body) {
        this.body = body;
    }
}
