/*
 * A response wrapper with only the common BaseHeader and no body.
 */
package com.zentadex.kujiang.entity;

public class BeanRecordInfo {
    private BaseHeader header;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }
}
