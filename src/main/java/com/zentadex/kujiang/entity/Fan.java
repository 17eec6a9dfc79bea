/*
 * Describes one user's entry for a book as a serializable record of user, book, amount, title and
 * display fields, each read and written through a plain getter and setter. Only level is an int,
 * and it defaults to 0. The rest are Strings that stay null until set, including amount, which
 * must be parsed before any arithmetic.
 */
package com.zentadex.kujiang.entity;

import java.io.Serializable;

public class Fan implements Serializable {
    private String user;
    private String v_user;
    private String user_name;
    private String img_url;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    private int level;


    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getPay_level() {
        return pay_level;
    }

    public void setPay_level(String pay_level) {
        this.pay_level = pay_level;
    }

    /**
     * pay_level is a String while level is an int. The two are independent, and neither is
     * computed from the other.
     */
    private String pay_level;

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public String getV_book() {
        return v_book;
    }

    public void setV_book(String v_book) {
        this.v_book = v_book;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getV_user() {
        return v_user;
    }

    public void setV_user(String v_user) {
        this.v_user = v_user;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUpdate_on() {
        return update_on;
    }

    public void setUpdate_on(String update_on) {
        this.update_on = update_on;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * book and v_book sit alongside user and v_user, and none of them is derived from another.
     * Each pair has to be filled through its own setters.
     */
    private String book;
    private String v_book;
    private String amount;
    private String update_on;
    private String title;


}
