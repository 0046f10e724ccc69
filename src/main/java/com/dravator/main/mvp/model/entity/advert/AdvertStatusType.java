/*
 * Source-only @IntDef constants for an advert's display status; AdvertListData.isShowing treats
 * only SHOWING (2) as visible, so 1 and 3 always hide it.
 */
package com.dravator.main.mvp.model.entity.advert;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AdvertStatusType.BEFORE_SHOW, AdvertStatusType.SHOWING, AdvertStatusType.END})
@Retention(RetentionPolicy.SOURCE)
public @interface AdvertStatusType {
    /**1为待展示*/
    int BEFORE_SHOW = 1;
    /**2为展示中*/
    int SHOWING = 2;
    /**3为展示结束*/
    int END = 3;
}
