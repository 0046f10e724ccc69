/*
 * Client configuration made of a theme color string and four page addresses, each kept as a plain
 * string with a getter and setter. It implements Java serialization so an instance can be written
 * to a stream and read back.
 */
package com.dravator.main.mvp.model.entity.config;

import java.io.Serializable;

/**
 * 客户端配置信息
 */
public class TenantConfig implements Serializable {

    /**
     * A fixed serialVersionUID lets streams written by this class keep deserializing after
     * compatible field changes. Changing the number makes older serialized data fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1586231309507451071L;

    /**
     * 客户端主题色
     */
    private String themeColor;

    /**
     * 关于我们网页地址
     */
    private String aboutUs;

    /**
     * 用户协议网页地址
     */
    private String userPolicy;

    /**
     * 隐私协议网页地址
     */
    private String privatePolicy;

    /**
     * 积分规则网页地址
     */
    private String pointUrl;

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public String getUserPolicy() {
        return userPolicy;
    }

    public void setUserPolicy(String userPolicy) {
        this.userPolicy = userPolicy;
    }

    public String getPrivatePolicy() {
        return privatePolicy;
    }

    public void setPrivatePolicy(String privatePolicy) {
        this.privatePolicy = privatePolicy;
    }

    public String getPointUrl() {
        return pointUrl;
    }

    public void setPointUrl(String pointUrl) {
        this.pointUrl = pointUrl;
    }
}
