package com.dravator.main.mvp.model.entity.news;

/**
 * One tab of the search results or of the collection: a news type (NewsType code, 0 = all) and
 * its display name.
 */
public class NewsTypeListData {
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
