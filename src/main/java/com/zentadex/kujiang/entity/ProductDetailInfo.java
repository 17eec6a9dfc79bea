/*
 * Holds a BaseHeader and a single Product, the one-item counterpart of ProductInfo's list.
 */
package com.zentadex.kujiang.entity;

public class ProductDetailInfo {
    private BaseHeader header;
    private Product body;

    public BaseHeader getHeader() {
        return header;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public Product getBody() {
        return body;
    }

    public void setBody(Product body) {
        this.body = body;
    }
}
