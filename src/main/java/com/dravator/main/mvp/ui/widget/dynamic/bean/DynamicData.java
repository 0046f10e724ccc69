/*
 * Plain data holder for app-wide dynamic configuration, with one getter and one setter per field
 * and no logic. header carries the top bar's HeaderDynamicData and its widget lists; bottom
 * carries the BottomBean configuration.
 */
package com.dravator.main.mvp.ui.widget.dynamic.bean;

import com.dravator.main.mvp.ui.widget.tab.bottom.bean.BottomBean;

public class DynamicData {
    private String appBgi;


    /**
     * Primitive fields (version, appBgiPosition, roundCornerRadius, showSearch) read 0 or false
     * when never set. String and object fields stay null, so callers reading header, bottom,
     * appBgi or loginBtnBgi must handle null.
     */
    private long version;


    private int appBgiPosition;

    //tab圆角度半径
    private int roundCornerRadius;

    //是否显示搜索图标
    private boolean showSearch;


    //登陆按钮的背景图
    private String loginBtnBgi;


    //底部tab配置
    private BottomBean bottom;

    //顶部tab配置
    private HeaderDynamicData header;


    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getAppBgi() {
        return appBgi;
    }

    public void setAppBgi(String appBgi) {
        this.appBgi = appBgi;
    }

    public int getAppBgiPosition() {
        return appBgiPosition;
    }

    public void setAppBgiPosition(int appBgiPosition) {
        this.appBgiPosition = appBgiPosition;
    }

    public int getRoundCornerRadius() {
        return roundCornerRadius;
    }

    public void setRoundCornerRadius(int roundCornerRadius) {
        this.roundCornerRadius = roundCornerRadius;
    }



    public String getLoginBtnBgi() {
        return loginBtnBgi;
    }

    public void setLoginBtnBgi(String loginBtnBgi) {
        this.loginBtnBgi = loginBtnBgi;
    }

    public boolean isShowSearch() {
        return showSearch;
    }

    public void setShowSearch(boolean showSearch) {
        this.showSearch = showSearch;
    }

    public HeaderDynamicData getHeader() {
        return header;
    }

    public void setHeader(HeaderDynamicData header) {
        this.header = header;
    }

    /**
     * Returns the stored BottomBean itself, so changes made through it show up in this object.
     */
    public BottomBean getBottom() {
        return bottom;
    }

    public void setBottom(BottomBean bottom) {
        this.bottom = bottom;
    }

}
