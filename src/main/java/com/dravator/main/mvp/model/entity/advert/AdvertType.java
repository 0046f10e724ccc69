/*
 * Source-only @IntDef constants for advert placement, 1 to 5. AdvertListData applies its sort rule
 * only to 2 and 4, and AdvertListParam asks for 1 alone for splash or for 2 to 5 per channel.
 */
package com.dravator.main.mvp.model.entity.advert;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AdvertType.SPLASH, AdvertType.LIST, AdvertType.FLOAT, AdvertType.CAROUSEL, AdvertType.DETAIL})
@Retention(RetentionPolicy.SOURCE)
public @interface AdvertType {

    /**1开机闪屏*/
    int SPLASH = 1;
    /**2中部轮播Or直播正文内广告(列表广告)*/
    int LIST = 2;

    /**3悬浮图片（浮窗广告）*/
    int FLOAT = 3;
    /**4首页轮播（轮播图片）*/
    int CAROUSEL = 4;

    /**5详情页广告*/
    int DETAIL = 5;

}
