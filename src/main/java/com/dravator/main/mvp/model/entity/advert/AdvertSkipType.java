/*
 * Source-only @IntDef constants for what tapping an advert does: 1 nothing, 2 opens linkUrl, 3
 * opens the news item given by newsId.
 */
package com.dravator.main.mvp.model.entity.advert;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AdvertSkipType.NONE, AdvertSkipType.LINK, AdvertSkipType.NEWS})
@Retention(RetentionPolicy.SOURCE)
public @interface AdvertSkipType {
    /**1 不触发跳转*/
    int NONE = 1;
    /**2 外链，linkUrl*/
    int LINK = 2;
    /**3 稿件，newsId*/
    int NEWS = 3;

}
