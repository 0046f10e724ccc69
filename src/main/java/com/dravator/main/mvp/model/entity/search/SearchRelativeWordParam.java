package com.dravator.main.mvp.model.entity.search;

/**
 * Asks for the words related to what has been typed so far.
 */
public class SearchRelativeWordParam {
    private String keyword;

    public SearchRelativeWordParam(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
