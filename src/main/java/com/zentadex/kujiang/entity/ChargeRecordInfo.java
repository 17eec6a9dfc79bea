/*
 * A response wrapper that pairs the common BaseHeader with a ChargeRecord body.
 */
package com.zentadex.kujiang.entity;

public class ChargeRecordInfo {
    private BaseHeader header;
    private ChargeRecord body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public ChargeRecord getBody() {
        return body;
    }

    public void setBody(ChargeRecord body) {
        this.body = body;
    }
}
