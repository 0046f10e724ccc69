/*
 * Retrofit interface for app-level requests: tenant config, the push message list, splash data,
 * adverts, the life service list and device info upload. Every method posts a BaseParam body and
 * returns an RxJava Observable, and with Retrofit's RxJava adapter nothing is sent until that
 * Observable is subscribed. Paths come from the nested Api constants.
 */
package com.dravator.main.mvp.model.api;

import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.push.PushNewsItem;
import com.dravator.main.mvp.model.entity.advert.AdvertListData;
import com.dravator.main.mvp.model.entity.advert.AdvertListParam;
import com.dravator.main.mvp.model.entity.config.TenantConfig;
import com.dravator.main.mvp.model.entity.service.ServiceData;
import com.dravator.main.mvp.model.entity.splash.SplashData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <pre>
 *     @describe 配置接口
 * </pre>
 */
public interface MainService {

    /**
     * 获取配置信息
     */
    @POST(Api.CONFIG)
    Observable<BaseResponse<TenantConfig>> getTenantConfig(@Body BaseParam param);

    /**
     * 获取消息列表
     */
    @POST(Api.MESSAGE_LIST)
    Observable<BaseResponse<BaseListResponse<PushNewsItem>>> messageList(@Body BaseParam<BaseListParam> param);

    /**
     * 获取开屏数据
     */
    @POST(Api.ADVERT_LIST)
    Observable<BaseResponse<List<SplashData>>> getSplashData(@Body BaseParam<AdvertListParam> pushParam);

    /**
     * 获取广告列表数据
     */
    @POST(Api.ADVERT_LIST)
    Observable<BaseResponse<List<AdvertListData>>> getAdvertList(@Body BaseParam<AdvertListParam> param);

    /**
     * 获取服务列表
     */
    @POST(Api.SERVICE_LIST)
    Observable<BaseResponse<List<ServiceData>>> getServiceList(@Body BaseParam param);
    /**
     * 上传device信息
     */
    @POST(Api.UPDATE_DEVICE)
    Observable<BaseResponse> updateDeviceInfo(@Body BaseParam pushParam);


    interface Api {
        //接口地址：
        String CONFIG = "/server/user-app/app_config/get-config";
        /**
         * Both getSplashData and getAdvertList post here with the same AdvertListParam body type;
         * the response is parsed as SplashData or AdvertListData depending on which method is
         * called. AdService uses this path too.
         */
        String ADVERT_LIST = "/server/content-app/da/list";
        String SERVICE_LIST = "/server/content-app/life/list";
        /**
         * updateDeviceInfo returns a raw BaseResponse, so callers only get the status wrapper and
         * no typed payload.
         */
        String UPDATE_DEVICE = "/server/content-app/user-device/operate";
        /**
         * messageList wraps a raw BaseListParam for paging and returns PushNewsItem pages in
         * BaseListResponse.
         */
        String MESSAGE_LIST = "/server/content-app/push/information-list";
    }
}
