/*
 * Source-only @IntDef constants for an advert's aspect ratio, kept in the style field: 2 for 4:1,
 * 3 for 16:9.
 */
package com.dravator.main.mvp.model.entity.advert;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AdvertStyle.ADVERT_4_1, AdvertStyle.ADVERT_16_9})
@Retention(RetentionPolicy.SOURCE)
public @interface AdvertStyle {
    /**2 4:1*/
    int ADVERT_4_1 = 2;
    /**3 16：9*/
    int ADVERT_16_9 = 3;
}
