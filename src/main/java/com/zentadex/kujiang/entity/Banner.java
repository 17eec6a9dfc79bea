/*
 * One banner entry: an image URL plus a book, a community review and a link, all as plain strings.
 * Nothing in this class chooses which target applies.
 */
package com.zentadex.kujiang.entity;

public class Banner {
    private String book;
    private String community_review;
    private String img_url;
    private String img_link;

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public String getCommunity_review() {
        return community_review;
    }

    public void setCommunity_review(String community_review) {
        this.community_review = community_review;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_link() {
        return img_link;
    }

    public void setImg_link(String img_link) {
        this.img_link = img_link;
    }
}
