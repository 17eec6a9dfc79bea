/*
 * Carries only a BaseHeader and has no body field.
 */
package com.zentadex.kujiang.entity;

public class WorkInfo {
    private BaseHeader header;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }
}
