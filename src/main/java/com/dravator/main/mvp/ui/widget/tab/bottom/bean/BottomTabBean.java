/*
 * Holds one bottom tab's appearance and action as strings: image addresses for the unselected and
 * selected states, label, typeface, the two text colours and a click event, plus a linked
 * ChannelData object.
 */
package com.dravator.main.mvp.ui.widget.tab.bottom.bean;

import com.dravator.main.mvp.model.entity.channel.ChannelData;

/**
 * 底部TAB　BEAN
 */
public class BottomTabBean {

    /**
     * Each value is stored as a raw string and is not parsed or checked here; it is only
     * interpreted by the code that reads it.
     */
    private String unSelectedImgUrl;
    private String selectedImgUrl;
    private String tabText;
    private String typeface;
    private String unSelectedTextColor;
    private String selectedTextColor;
    private String clickEvent;

    private ChannelData channelData;

    public String getUnSelectedImgUrl() {
        return unSelectedImgUrl;
    }

    public BottomTabBean setUnSelectedImgUrl(String unSelectedImgUrl) {
        this.unSelectedImgUrl = unSelectedImgUrl;
        return this;
    }

    public String getSelectedImgUrl() {
        return selectedImgUrl;
    }

    public BottomTabBean setSelectedImgUrl(String selectedImgUrl) {
        this.selectedImgUrl = selectedImgUrl;
        return this;
    }

    public String getTabText() {
        return tabText;
    }

    public BottomTabBean setTabText(String tabText) {
        this.tabText = tabText;
        return this;
    }

    public String getTypeface() {
        return typeface;
    }

    public BottomTabBean setTypeface(String typeface) {
        this.typeface = typeface;
        return this;
    }

    public String getUnSelectedTextColor() {
        return unSelectedTextColor;
    }

    public BottomTabBean setUnSelectedTextColor(String unSelectedTextColor) {
        this.unSelectedTextColor = unSelectedTextColor;
        return this;
    }

    public String getSelectedTextColor() {
        return selectedTextColor;
    }

    public BottomTabBean setSelectedTextColor(String selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        return this;
    }

    public String getClickEvent() {
        return clickEvent;
    }

    public BottomTabBean setClickEvent(String clickEvent) {
        this.clickEvent = clickEvent;
        return this;
    }

    public ChannelData getChannelData() {
        return channelData;
    }

    /**
     * Unlike the other setters this one returns void, so it cannot be part of a setter chain and
     * has to be called as a separate statement.
     */
    public void setChannelData(ChannelData channelData) {
        this.channelData = channelData;
    }

}
