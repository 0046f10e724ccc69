package com.dravator.main.mvp.model.entity.news;

/**
 * <pre>
 *     desc   : 专题列表项
 * </pre>
 * A theme as listed by the theme channel, and the shared part of ThemeDetailData. Only status 3
 * (published) is shown on the detail page.
 */
public class ThemeListData {
    private long id;
    private String title;
    private String summary;
    private String headImage;
    private String listImage;
    /**
     * Read directly by ThemeDetailData.getShareImage.
     */
    protected String shareImage;
    private String showTime;
    private int status;
    /**
     * 1 when the detail page shows the dataScroll items as a carousel instead of the head image.
     */
    private int showCarousel;
    /**
     * Number of columns (child channels) of the theme. With any, the detail page shows one tab per
     * column instead of a single news list.
     */
    private int childNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The full title, the same value as getTitle (a theme has no short title).
     */
    public String getRealTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getListImage() {
        return listImage;
    }

    public void setListImage(String listImage) {
        this.listImage = listImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isShowThemeDetailCarousel() {
        return showCarousel == 1;
    }

    public void setShowCarousel(int showCarousel) {
        this.showCarousel = showCarousel;
    }

    public boolean hasChildChannel() {
        return childNum > 0;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }
}
