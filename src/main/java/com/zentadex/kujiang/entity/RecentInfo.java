/*
 * Holds a BaseHeader and a list of Chapter entries, the list form of ReadContentInfo's single
 * Chapter.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class RecentInfo {
    private BaseHeader header;
    private List<Chapter> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<Chapter> getBody() {
        return body;
    }

    public void setBody(List<Chapter> body) {
        this.body = body;
    }
}
