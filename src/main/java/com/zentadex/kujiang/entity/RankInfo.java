/*
 * Holds a BaseHeader and a list of Rank entries, each carrying its own RankTime list.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class RankInfo {
    private BaseHeader header;
    private List<Rank> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<Rank> getBody() {
        return body;
    }

    public void setBody(List<Rank> body) {
        this.body = body;
    }
}
