/*
 * Wraps one search_word String with a getter and setter, and the value may be null.
 */
package com.zentadex.kujiang.entity;

public class SearchWord {
    private String search_word;

    public String getSearch_word() {
        return search_word;
    }

    public void setSearch_word(String search_word) {
        this.search_word = search_word;
    }
}
