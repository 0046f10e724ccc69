package com.dravator.main.mvp.model.api;

import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.model.entity.advert.AdvertListData;
import com.dravator.main.mvp.model.entity.advert.AdvertListParam;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface with one POST call that sends an AdvertListParam wrapped in BaseParam as the
 * JSON body and emits the advert list; it posts to the same path as MainService.Api.ADVERT_LIST.
 */
public interface AdService {
    /**
     * 广告列表
     */
    @POST("/server/content-app/da/list")
    Observable<BaseResponse<List<AdvertListData>>> getAdList(@Body BaseParam<AdvertListParam> param);

}
