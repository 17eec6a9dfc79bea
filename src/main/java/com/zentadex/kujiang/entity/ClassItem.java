/*
 * A class name with its count, where the count is kept as a string.
 */
package com.zentadex.kujiang.entity;

public class ClassItem {
    private String className;
    private String count;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
