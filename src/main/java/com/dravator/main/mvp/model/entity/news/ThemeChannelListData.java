package com.dravator.main.mvp.model.entity.news;

/**
 * A column (child channel) of a theme; each column becomes one tab of the theme detail page.
 */
public class ThemeChannelListData {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
