/*
 * Data for the top bar: version, background color and image, a magic switch, and two WidgetBean
 * lists, views and viewsMagic. showMagic compares the two lists.
 */
package com.dravator.main.mvp.ui.widget.dynamic.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * With Gson, the JSON keys bgc and bgi fill backgroundColor and backgroundImage. The other fields
 * use their own names as keys.
 */
public class HeaderDynamicData {
    //该模块  数据版本Id
    private long version;

    //顶部栏 背景色
    @SerializedName("bgc")
    private String backgroundColor;

    //首页顶部背景图片
    @SerializedName("bgi")
    private String backgroundImage;

    //魔法开关
    private int magic;

    private List<WidgetBean> views;
    private List<WidgetBean> viewsMagic;

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getMagic() {
        return magic;
    }

    public void setMagic(int magic) {
        this.magic = magic;
    }

    public List<WidgetBean> getViews() {
        return views;
    }

    public void setViews(List<WidgetBean> views) {
        this.views = views;
    }

    public List<WidgetBean> getViewsMagic() {
        return viewsMagic;
    }

    public void setViewsMagic(List<WidgetBean> viewsMagic) {
        this.viewsMagic = viewsMagic;
    }


    /**
     * True only when both lists are non-null and equal under List.equals, meaning the same size
     * and pairwise-equal WidgetBeans in order. For example, views [a, b] with viewsMagic [a, c],
     * where c is not equal to b, gives false. The magic int is not consulted.
     */
    public boolean showMagic() {
        return viewsMagic != null && views != null && viewsMagic.size() == views.size() && viewsMagic.equals(views);
    }

}
