package com.zentadex.kujiang.entity;

public class BeanGiftInfo {
    private BaseHeader header;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }
}
