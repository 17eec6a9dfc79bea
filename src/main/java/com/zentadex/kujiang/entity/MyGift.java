/*
 * One gift entry with its title, id, type, the recipient's contact and address fields, and a
 * completion flag. Every field is set and read independently.
 */
package com.zentadex.kujiang.entity;

public class MyGift {
    private String title;
    private String gift_id;
    private String type;
    /**
     * email, mobile, name and address are free text with no format checks here, and any of them
     * may be null.
     */
    private String email;
    private String mobile;
    private String name;
    private String address;
    /**
     * is_complete is a primitive boolean, so it defaults to false. Its accessor follows the bean
     * pattern and is named isIs_complete.
     */
    private boolean is_complete;

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isIs_complete() {
        return is_complete;
    }

    public void setIs_complete(boolean is_complete) {
        this.is_complete = is_complete;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
