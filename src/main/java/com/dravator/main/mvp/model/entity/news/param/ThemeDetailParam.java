/*
 * Request parameter holding one theme id, set at construction and changeable through its setter.
 */
package com.dravator.main.mvp.model.entity.news.param;

public class ThemeDetailParam {
    private long themeId;

    public ThemeDetailParam(long themeId) {
        this.themeId = themeId;
    }

    public long getThemeId() {
        return themeId;
    }

    public void setThemeId(long themeId) {
        this.themeId = themeId;
    }
}
