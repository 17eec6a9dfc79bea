/*
 * One activity image entry with a price, URL and name. The price is stored as text, so any
 * arithmetic on it needs parsing first.
 */
package com.zentadex.kujiang.entity;

public class ActivityEntity {
    private String img_price;
    private String img_url;
    private String img_name;

    public String getImg_price() {
        return img_price;
    }

    public void setImg_price(String img_price) {
        this.img_price = img_price;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_name() {
        return img_name;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }
}
