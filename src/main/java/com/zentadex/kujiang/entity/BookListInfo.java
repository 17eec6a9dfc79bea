/*
 * A response wrapper that pairs the common BaseHeader with a list of BookList entries.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class BookListInfo {
    private BaseHeader header;
    private List<BookList> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<BookList> getBody() {
        return body;
    }

    public void setBody(List<BookList> body) {
        this.body = body;
    }
}
