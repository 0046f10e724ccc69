package com.dravator.user.mvp.model.entity;

import java.util.List;

/**
 * One area of the area tree (province, city or district); children holds the next level down.
 */
public class AreaListData {

    private int id;
    private String name;
    private List<AreaListData> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AreaListData> getChildren() {
        return children;
    }

    public void setChildren(List<AreaListData> children) {
        this.children = children;
    }
}
