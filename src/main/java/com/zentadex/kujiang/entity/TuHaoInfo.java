/*
 * Pairs a BaseHeader with a list of TuHao entries as body. The list reference is stored and
 * returned as is.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class TuHaoInfo {
    private BaseHeader header;
    private List<TuHao> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<TuHao> getBody() {
        return body;
    }

    public void setBody(List<TuHao> body) {
        this.body = body;
    }
}
