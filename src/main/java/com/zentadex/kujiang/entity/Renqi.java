/*
 * Groups a list of BookDetail under one type String. Either may be null until set.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class Renqi {
    private String type;
    private List<BookDetail> book;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<BookDetail> getBook() {
        return book;
    }

    public void setBook(List<BookDetail> book) {
        this.book = book;
    }
}
