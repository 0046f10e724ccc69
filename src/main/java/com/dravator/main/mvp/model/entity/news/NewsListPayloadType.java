/*
 * Source-only annotation for the two partial-refresh codes of a news list row: title colour (0)
 * and history check (1).
 */
package com.dravator.main.mvp.model.entity.news;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NewsListPayloadType {
    int REFRESH_TITLE_COLOR = 0;
    int REFRESH_CHECK_HISTORY = 1;
}
