package com.dravator.main.mvp.model.entity.service;

import java.util.List;

/**
 * <pre>
 *     desc   : 服务列表项
 * </pre>
 * A service group (name plus childList) or, inside childList, one service with its icon and link.
 * Only linkStyle 1 opens linkUrl in the in-app web page.
 */
public class ServiceData {

    private String name;
    private String iconUrl;
    private int linkStyle;
    private String linkUrl;
    private List<ServiceData> childList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getLinkStyle() {
        return linkStyle;
    }

    public void setLinkStyle(int linkStyle) {
        this.linkStyle = linkStyle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public List<ServiceData> getChildList() {
        return childList;
    }

    public void setChildList(List<ServiceData> childList) {
        this.childList = childList;
    }
}
