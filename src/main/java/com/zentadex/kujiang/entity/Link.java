/*
 * Holds a single String, book, with a plain getter and setter.
 */
package com.zentadex.kujiang.entity;

public class Link {
    private String book;

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }
}
