/*
 * Holds a BaseHeader and a list of Guild entries. getBody returns the stored list, so changes made
 * through it show up here.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class GuildInfo {
    private BaseHeader header;
    private List<Guild> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<Guild> getBody() {
        return body;
    }

    public void setBody(List<Guild> body) {
        this.body = body;
    }
}
