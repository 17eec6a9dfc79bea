/*
 * Holds one entry of six string fields: content, an image source, a chapter, a book with its
 * v_book, and a cover. Each has a plain getter and setter. Nothing is validated or derived, and
 * TvRoomInfo carries a list of these.
 */
package com.zentadex.kujiang.entity;

public class TvRoom {
    private String content;
    private String img_src;
    private String chapter;
    private String book;
    /**
     * v_book is stored beside book as a separate value, and neither is derived from the other.
     */
    private String v_book;
    private String book_face;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg_src() {
        return img_src;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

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

    public String getBook_face() {
        return book_face;
    }

    public void setBook_face(String book_face) {
        this.book_face = book_face;
    }
}
