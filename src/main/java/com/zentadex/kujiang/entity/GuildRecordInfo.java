/*
 * Pairs a BaseHeader with a list of GuildRecord entries. Both fields are null until set, and
 * nothing here copies or validates them.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class GuildRecordInfo {
    private BaseHeader header;
    private List<GuildRecord> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<GuildRecord> getBody() {
        return body;
    }

    public void setBody(List<GuildRecord> body) {
        this.body = body;
    }
}
