/*
 * Wraps a BaseHeader and one TuiJianWei body. Both are stored by reference with no null check.
 */
package com.zentadex.kujiang.entity;

public class TuiJianWeiInfo {
    private BaseHeader header;
    private TuiJianWei body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public TuiJianWei getBody() {
        return body;
    }

    public void setBody(TuiJianWei body) {
        this.body = body;
    }
}
