/*
 * A response wrapper that holds only the common BaseHeader.
 */
package com.zentadex.kujiang.entity;

public class FilterInfo {
    private BaseHeader header;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }
}
