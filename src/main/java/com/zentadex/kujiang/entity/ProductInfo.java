/*
 * Holds a BaseHeader and a list of Product entries. Both fields are null until set.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class ProductInfo {
    private BaseHeader header;
    private List<Product> body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public List<Product> getBody() {
        return body;
    }

    public void setBody(List<Product> body) {
        this.body = body;
    }
}
