/*
 * A response wrapper that pairs the common BaseHeader with a list of BookDetail entries.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class BookStoreInfo {
    private BaseHeader header;
    private List<BookDetail> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<BookDetail> getBody() {
        return body;
    }

    public void setBody(List<BookDetail> body) {
        this.body = body;
    }
}
