/*
 * Source-only annotation for the tab codes: ALL is 0, and each following name, from NEWS to
 * ACTIVITY, takes the next integer up to 8.
 */
package com.dravator.main.mvp.model.entity.news;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     desc   : Tab类型
 * </pre>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NewsTabType {
    int ALL = 0;
    int NEWS = 1;
    int PHOTO = 2;
    int VIDEO = 3;
    int AUDIO = 4;
    int WEB = 5;
    int THEME = 6;
    int LIVE = 7;
    int ACTIVITY = 8;
}
