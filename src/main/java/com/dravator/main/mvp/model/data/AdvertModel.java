/*
 * Declares one call that fetches advert list data as an RxJava Observable, keyed by a long id and
 * any number of group ids.
 */
package com.dravator.main.mvp.model.data;

import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.model.entity.advert.AdvertListData;
import com.dravator.xinhuasdk.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

public interface AdvertModel extends IModel {

    /**
     * 获取广告信息
     */
    Observable<BaseResponse<List<AdvertListData>>> getAdvertList(long id, Integer... groupId);
}
