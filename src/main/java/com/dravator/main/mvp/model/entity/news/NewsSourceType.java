/*
 * Source-only annotation for the origin codes that match the sourceType field: 1 for CMS and 2 for
 * matrix.
 */
package com.dravator.main.mvp.model.entity.news;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NewsSourceType {
    int CMS = 1;
    int MATRIX = 2;
}
