package com.dravator.main.mvp.model.entity.search;

/**
 * List condition of the news search: the keyword and the NewsTypeListData type of the result tab
 * (0 = all types).
 */
public class SearchNewsListParam {
    private String keyword;
    private int type;

    public SearchNewsListParam(String keyword, int type) {
        this.keyword = keyword;
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
