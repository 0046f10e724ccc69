package com.dravator.main.mvp.model.entity.search;

import java.util.List;

/**
 * Suggestions for the typed search word. keywords may be null or empty when nothing matches.
 */
public class SearchRelativeWordData {
    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
