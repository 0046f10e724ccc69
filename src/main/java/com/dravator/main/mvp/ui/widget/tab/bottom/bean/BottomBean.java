/*
 * Describes a bottom tab bar as a background string, a style code and the list of tab entries;
 * every setter returns this, so calls can be chained.
 */
package com.dravator.main.mvp.ui.widget.tab.bottom.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 新的底部TAB
 */
public class BottomBean {

    /**
     * With SOURCE retention these constants are checked only by tooling, so setQuickStyle accepts
     * and stores any int at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BottomBarType {
        int DEFAULT_STYLE = 0;
        int PLUS_STYLE = 1;
        int OTHER_STYLE = 2;
    }

    private String backGround;

    /**
     * 样式，0默认样式，1中间加大，2样式暂定
     */
    @BottomBarType
    private int quickStyle;

    /**
     * TAB
     */
    private List<BottomTabBean> tabBeans;

    public String getBackGround() {
        return backGround;
    }

    public BottomBean setBackGround(String backGround) {
        this.backGround = backGround;
        return this;
    }

    @BottomBarType
    public int getQuickStyle() {
        return quickStyle;
    }

    public BottomBean setQuickStyle(@BottomBarType int quickStyle) {
        this.quickStyle = quickStyle;
        return this;
    }

    public List<BottomTabBean> getTabBeans() {
        return tabBeans;
    }

    /**
     * Only the reference to the caller's list is kept, so later changes to that list show through
     * getTabBeans.
     */
    public BottomBean setTabBeans(List<BottomTabBean> tabBeans) {
        this.tabBeans = tabBeans;
        return this;
    }
}
