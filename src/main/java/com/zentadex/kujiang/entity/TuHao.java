/*
 * Holds one user's entry as four Strings, user, v_user, amount and user_img_url, each with a plain
 * getter and setter. amount must be parsed before it can be summed or compared.
 */
package com.zentadex.kujiang.entity;

import java.io.Serializable;

public class TuHao implements Serializable {
    private String user;
    private String v_user;
    private String amount;

    public String getUser_img_url() {
        return user_img_url;
    }

    public void setUser_img_url(String user_img_url) {
        this.user_img_url = user_img_url;
    }

    private String user_img_url;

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

}
