/*
 * Holds a group's display name alongside its type and values. The values are FilterTag items, each
 * shown as one row by SortAdapter.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

/**
 * 书库的一组筛选条件(library/tags): type为请求参数名, data为可选的值
 */
public class Filter {
    private String type;
    private String name;
    private List<FilterTag> data;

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

    public List<FilterTag> getData() {
        return data;
    }

    public void setData(List<FilterTag> data) {
        this.data = data;
    }
}
