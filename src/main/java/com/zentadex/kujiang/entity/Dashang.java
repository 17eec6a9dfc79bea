/*
 * One entry with a type and a display name, both as strings.
 */
package com.zentadex.kujiang.entity;

public class Dashang {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
