/*
 * Pairs a BaseHeader with a list of TvRoom entries as body. The list is stored by reference and
 * may be null.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class TvRoomInfo {
    private BaseHeader header;
    private List<TvRoom> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<TvRoom> getBody() {
        return body;
    }

    public void setBody(List<TvRoom> body) {
        this.body = body;
    }
}
