/*
 * One class serves as both a card and a group of cards. A card uses the id, name, image, intro and
 * book fields. A group uses title and data, and the fields of the other role stay null.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

/** 成就卡; 卡列表中按组给出: 组的title和组里的卡data */
public class GuardCard {
    private String card_id;
    private String card_name;
    private String img_url;
    private String intro;
    private String book;
    private String title;
    /**
     * The cards of a group, typed as GuardCard themselves. Code reading it should treat the
     * entries as cards and not recurse further.
     */
    private List<GuardCard> data;

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GuardCard> getData() {
        return data;
    }

    public void setData(List<GuardCard> data) {
        this.data = data;
    }
}
