/*
 * A named, titled entry with a list of RankTime values.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class Rank {
    private String name;
    private String title;
    /**
     * type holds a list of RankTime objects, not a single type string, and it may be null or
     * empty.
     */
    private List<RankTime> type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public List<RankTime> getType() {
        return type;
    }

    public void setType(List<RankTime> type) {
        this.type = type;
    }
}
