/*
 * Pairs a BaseHeader with a list of ChargeRecord entries as body. Both are stored as given, with
 * no null check.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class ZhoubianRecordInfo {
    private BaseHeader header;
    private List<ChargeRecord> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<ChargeRecord> getBody() {
        return body;
    }

    public void setBody(List<ChargeRecord> body) {
        this.body = body;
    }
}
