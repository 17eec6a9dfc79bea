/*
 * Holds one option as five string fields with plain accessors. VipInfo carries a list of them.
 */
package com.zentadex.kujiang.entity;

import java.io.Serializable;

/**
 * Serializable so that it can be passed in an Intent or a Bundle. All of its fields are Strings.
 */
public class Vip implements Serializable {
    private String name;
    private String hint;
    /**
     * Both prices are text, so they must be parsed before they are compared or subtracted.
     */
    private String price_rmb;
    private String orignal_price_rmb;
    private String member_type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getPrice_rmb() {
        return price_rmb;
    }

    public void setPrice_rmb(String price_rmb) {
        this.price_rmb = price_rmb;
    }

    public String getOrignal_price_rmb() {
        return orignal_price_rmb;
    }

    public void setOrignal_price_rmb(String orignal_price_rmb) {
        this.orignal_price_rmb = orignal_price_rmb;
    }
    public String getMember_type() {
        return member_type;
    }
    public void setMember_type(String member_type) {
        this.member_type = member_type;
    }
}
