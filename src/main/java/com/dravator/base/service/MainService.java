package com.dravator.base.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider for app-wide settings: background image, theme colour, body font size, and the
 * policy, points, about and login-button URLs.
 */
public interface MainService extends IProvider {


    /**
     * app 背景图片url
     * @return
     */
    String getAppBackgroundImageUrl();

    /**
     * app 背景图片位置
     * @return
     */
    int getAppBackgroundPosition();

    /**
     * 应用主题颜色
     * @return
     */
    int getThemeColor();

    /**
     * 详情页 正文字号
     * @return
     */
    int getFontSize();

    /**
     * 用户协议
     * @return
     */
    String getUserPolicy();

    /**
     * 隐私协议
     * @return
     */
    String getPrivatePolicy();

    /**
     * 积分规则
     * @return
     */
    String getIntegralUrl();

    /**
     * 关于我们
     * @return
     */
    String getAboutUrl();

    /**
     * 登录页一键登录按钮
     * @return
     */
    String getLoginBtnUrl();

}
