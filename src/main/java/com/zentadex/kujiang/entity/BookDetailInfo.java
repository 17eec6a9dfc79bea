/*
 * A response wrapper that pairs the common BaseHeader with a single BookDetail.
 */
package com.zentadex.kujiang.entity;

public class BookDetailInfo {
    private BaseHeader header;
    private BookDetail body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public BookDetail getBody() {
        return body;
    }

    public void setBody(BookDetail body) {
        this.body = body;
    }
}
