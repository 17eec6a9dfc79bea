/*
 * Holds an activity's body: a list of image entries, rule and intro text, and an id, all kept as
 * given.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class ActivityBody {
    /**
     * Each entry carries its own price, URL and name; see ActivityEntity.
     */
    private List<ActivityEntity> img;
    private String rule;
    private String intro;
    private String id;

    public List<ActivityEntity> getImg() {
        return img;
    }

    public void setImg(List<ActivityEntity> img) {
        this.img = img;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
