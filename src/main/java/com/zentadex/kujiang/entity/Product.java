/*
 * Serializable product order record holding the product name, transport, image, buyer contact
 * fields, kubi amounts, quantity and creation time, all as Strings.
 */
package com.zentadex.kujiang.entity;

import java.io.Serializable;

public class Product implements Serializable {
    private String id;
    private String product_name;
    private String transport;
    private String img;
    /**
     * user_name, user_tel and user_address are stored exactly as given, with no format or presence
     * checks.
     */
    private String user_name;
    private String user_tel;
    private String user_address;
    /**
     * bean_kubi, buy_num, kubi_total and kubi_pay are unrelated fields here. Nothing computes
     * kubi_total from bean_kubi and buy_num or checks one against another, so a caller that relies
     * on such a relation must check it itself.
     */
    private String bean_kubi;
    private String buy_num;
    private String kubi_total;
    private String kubi_pay;
    /**
     * create_at is unparsed text. Comparing two values with String methods compares characters,
     * not time.
     */
    private String create_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getBean_kubi() {
        return bean_kubi;
    }

    public void setBean_kubi(String bean_kubi) {
        this.bean_kubi = bean_kubi;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getKubi_total() {
        return kubi_total;
    }

    public void setKubi_total(String kubi_total) {
        this.kubi_total = kubi_total;
    }

    public String getKubi_pay() {
        return kubi_pay;
    }

    public void setKubi_pay(String kubi_pay) {
        this.kubi_pay = kubi_pay;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }
}
