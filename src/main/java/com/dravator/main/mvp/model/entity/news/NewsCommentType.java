package com.dravator.main.mvp.model.entity.news;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 评论状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NewsCommentType {

    /**
     * 禁止评论
     */
    int FORBID = 0;
    /**
     * 先审核再上架
     */
    int CHECK_FIRST = 1;

    /**
     * 先上架再审核
     */
    int RELEASE_FIRST = 2;
}
