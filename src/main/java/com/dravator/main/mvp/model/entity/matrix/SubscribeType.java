package com.dravator.main.mvp.model.entity.matrix;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 号主订阅状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SubscribeType {
    /**
     * 是否订阅，证明关系（1未订阅2订阅，不传默认为1）
     * 未订阅
     */
    int NO_SUBSCRIBE = 1;

    /**
     * 订阅
     */
    int SUBSCRIBED = 2;
}
