/*
 * Chapter-management body: a flat chapter list plus public_size, which is kept as a string and
 * needs parsing for any count.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class ChapterManageBody {
    private String public_size;
    private List<Chapter> catalog;

    public String getPublic_size() {
        return public_size;
    }

    public void setPublic_size(String public_size) {
        this.public_size = public_size;
    }

    public List<Chapter> getCatalog() {
        return catalog;
    }

    public void setCatalog(List<Chapter> catalog) {
        this.catalog = catalog;
    }
}
