package com.dravator.main.mvp.model.entity.news;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 新闻链接打开方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NewsLinkOpenType {
    /**
     * 底部弹窗打开
     */
    int IN_BOTTOM = 1;
    /**
     * 客户端内打开
     */
    int IN = 2;
    /**
     * 客户端外打开
     */
    int OUT = 3;
}
