/*
 * Holds a BaseHeader and a list of SearchWord entries. getBody returns the stored list, so edits
 * made through it change this object.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class SearchWordInfo {
    private BaseHeader header;
    private List<SearchWord> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<SearchWord> getBody() {
        return body;
    }

    public void setBody(List<SearchWord> body) {
        this.body = body;
    }
}
