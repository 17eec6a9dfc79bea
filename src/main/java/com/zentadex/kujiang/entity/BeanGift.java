/*
 * One gift entry, with its id, name, image URL and bean cost.
 */
package com.zentadex.kujiang.entity;

/**
 * 巡书券商城和每日礼物的一件礼物: time是可以兑换的时间(毫秒), locked是已经换过
 */
public class BeanGift {
    private String id;
    private String name;
    private String img_url;
    /**
     * The bean cost is kept as text, so comparing it with a balance needs parsing first.
     */
    private String bean;
    /**
     * Boxed Long, so it is null when never set; unboxing it to long without a null check throws.
     */
    private Long time;
    private boolean locked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
