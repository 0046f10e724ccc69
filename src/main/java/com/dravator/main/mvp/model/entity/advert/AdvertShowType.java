/*
 * Source-only @IntDef constants for an advert's media kind: 1 for an image, 2 for a video.
 */
package com.dravator.main.mvp.model.entity.advert;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AdvertShowType.PHOTO, AdvertShowType.VIDEO})
@Retention(RetentionPolicy.SOURCE)
public @interface AdvertShowType {
    /**1为图片*/
    int PHOTO = 1;
    /**2为视频*/
    int VIDEO = 2;
}
