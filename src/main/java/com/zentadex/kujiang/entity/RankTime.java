/*
 * Wraps one String value with a getter and setter.
 */
package com.zentadex.kujiang.entity;

public class RankTime {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
