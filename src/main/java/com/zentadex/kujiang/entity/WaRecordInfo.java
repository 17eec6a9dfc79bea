/*
 * Wraps a BaseHeader and one WaRecord body. Both are stored as given, with no null check.
 */
package com.zentadex.kujiang.entity;

public class WaRecordInfo {
    private BaseHeader header;
    private WaRecord body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public WaRecord getBody() {
        return body;
    }

    public void setBody(WaRecord body) {
        this.body = body;
    }
}
