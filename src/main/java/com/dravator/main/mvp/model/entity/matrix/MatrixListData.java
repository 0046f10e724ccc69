/*
 * One entry of a subscription list, holding avatar, name, intro and a subscription code. Each
 * setter returns this, so calls can be chained, e.g. new
 * MatrixListData().setName(n).setSubscribe(2).
 */
package com.dravator.main.mvp.model.entity.matrix;

/**
 * 订阅列表
 */
public class MatrixListData {
    /**
     * 头像
     */
    private String avatar;
    /**
     * 名字
     */
    private String name;
    /**
     * 介绍
     */
    private String intro;
    /**
     * 是否订阅，证明关系（1未订阅2订阅，不传默认为1）
     */
    private int subscribe;

    public String getAvatar() {
        return avatar;
    }

    public MatrixListData setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getName() {
        return name;
    }

    public MatrixListData setName(String name) {
        this.name = name;
        return this;
    }

    public String getIntro() {
        return intro;
    }

    public MatrixListData setIntro(String intro) {
        this.intro = intro;
        return this;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public MatrixListData setSubscribe(int subscribe) {
        this.subscribe = subscribe;
        return this;
    }

    /**
     * True only when subscribe is 2. Both 1 and the 0 of a fresh instance read as not subscribed.
     */
    public boolean isSubscribe() {
        return subscribe == 2;
    }
}
