/*
 * One appointment entry with image, start time, title, introduction and a booking state code.
 * Setters return this, so an entry can be built in one chained expression.
 */
package com.dravator.main.mvp.model.entity.news;

/**
 * 预约数据
 */
public class AppointmentData {
    /**
     * 图片地址
     */
    private String imgUrl;
    /**
     * 开始时间
     */
    private String time;
    /**
     * 标题
     */
    private String title;
    /**
     * 简介
     */
    private String intro;
    /**
     * 预约状态 2为已预约
     */
    private int subscribeStates;

    public String getImgUrl() {
        return imgUrl;
    }

    public AppointmentData setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    /**
     * The start time is kept as text exactly as set. Nothing here parses or validates it.
     */
    public String getTime() {
        return time;
    }

    public AppointmentData setTime(String time) {
        this.time = time;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public AppointmentData setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getIntro() {
        return intro;
    }

    public AppointmentData setIntro(String intro) {
        this.intro = intro;
        return this;
    }

    public int getSubscribeStates() {
        return subscribeStates;
    }

    public AppointmentData setSubscribeStates(int subscribeStates) {
        this.subscribeStates = subscribeStates;
        return this;
    }

    /**
     * True only when subscribeStates is exactly 2. The 0 of a new instance, or any other code,
     * reads as not booked.
     */
    public boolean isSubscribe() {
        return subscribeStates == 2;
    }
}
