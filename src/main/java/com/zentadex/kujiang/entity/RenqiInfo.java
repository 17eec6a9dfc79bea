/*
 * Holds a BaseHeader and a list of Renqi groups, each with its own type and book list.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class RenqiInfo {
    private BaseHeader header;
    private List<Renqi> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<Renqi> getBody() {
        return body;
    }

    public void setBody(List<Renqi> body) {
        this.body = body;
    }
}
