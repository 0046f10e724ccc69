/*
 * Source-only annotation listing five item lifecycle status codes, numbered 1 through 5, from
 * DRAFT to RECYCLE.
 */
package com.dravator.main.mvp.model.entity.news;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NewsStatusType {
    int DRAFT = 1;
    int WAIT_RELEASE = 2;
    int PRODUCT = 3;
    int SEND_BACK = 4;
    int RECYCLE = 5;
}
