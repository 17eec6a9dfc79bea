/*
 * A code and a display name. SortAdapter shows only the tag_name, while the code is what a
 * selection yields.
 */
package com.zentadex.kujiang.entity;

/**
 * 筛选条件的一个值: code为参数值(空为不限), tag_name为显示的名字
 */
public class FilterTag {
    private String code;
    private String tag_name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
