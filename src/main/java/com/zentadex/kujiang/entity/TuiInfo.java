/*
 * Pairs a BaseHeader with a list of Tui entries as body. Both references are stored as given,
 * without null checks.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class TuiInfo {
    private BaseHeader header;
    private List<Tui> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<Tui> getBody() {
        return body;
    }

    public void setBody(List<Tui> body) {
        this.body = body;
    }
}
