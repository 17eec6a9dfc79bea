/*
 * Holds a user's data as eleven string fields with plain getters and setters and no logic.
 * Userinfo carries one User and UserListInfo a list of them.
 */
package com.zentadex.kujiang.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets a User go into an Intent extra or a Bundle. Every field is a
 * String, which is serializable itself. No serialVersionUID is declared, so the JVM computes one
 * from the class shape, and adding or removing a field changes it.
 */
public class User implements Serializable {
    /**
     * beans and amount are strings, so they must be parsed before any arithmetic.
     */
    private String beans;
    private String user;
    private String v_user;
    private String img_url;
    private String avatar;
    private String amount;
    /**
     * is_member is a String rather than a boolean, so callers compare its text. A missing value
     * stays null.
     */
    private String is_member;
    private String group;
    private String avatar_status;
    private String mobile;
    private String im;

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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIs_member() {
        return is_member;
    }

    public void setIs_member(String is_member) {
        this.is_member = is_member;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getAvatar_status() {
        return avatar_status;
    }

    public void setAvatar_status(String avatar_status) {
        this.avatar_status = avatar_status;
    }

    public String getBeans() {
        return beans;
    }

    public void setBeans(String beans) {
        this.beans = beans;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }
}
