/*
 * Holds the comment target codes, news 1 and live 2. SOURCE retention drops the annotation at
 * compile time, and the constants are inlined.
 */
package com.dravator.base.model.entity.comment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CommentType {
    /**
     * 新闻
     */
    int NEWS = 1;

    /**
     * 直播
     */
    int LIVE = 2;
}
