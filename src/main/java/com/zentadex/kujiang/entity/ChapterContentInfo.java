package com.zentadex.kujiang.entity;

public class ChapterContentInfo {
    private BaseHeader header;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }
}
