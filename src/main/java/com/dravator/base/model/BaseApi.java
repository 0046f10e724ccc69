/*
 * A Retrofit service that declares POST endpoints returning RxJava Observables of BaseResponse,
 * with each path kept as a constant that other code can reference.
 */
package com.dravator.base.model;

import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.model.entity.config.CheckVersionData;
import com.dravator.base.model.entity.share.NewsIdParam;
import com.dravator.base.model.entity.upload.OssBucket;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths that start with "/" resolve from the host root of Retrofit's base URL. OSS_STS_ADDRESS has
 * no leading slash, so it resolves relative to the base URL's path.
 */
public interface BaseApi {
    /**
     * 检查版本更新
     */
    String CHECK_VERSION = "/server/content-app/version/check-version";

    /**
     * 获取阿里云oss对应的bucket
     */
    String OSS_BUCKET = "/server/component-server/app/sts/bucket";

    /**
     * oss鉴权地址
     */
    String OSS_STS_ADDRESS = "server/component-server/app/sts/authorize";

    /**
     * 发表评论
     */
    String COMMENT = "/server/content-app/app/comment/comment-on";

    /**
     * 评论列表
     */
    String COMMENT_LIST = "/server/content-app/app/comment/page";

    /**
     * 分享转发统计
     */
    String SHARE_STATISTIC = "/server/content-app/static/forward";

    /**
     * 检查版本更新
     */
    @POST(CHECK_VERSION)
    Observable<BaseResponse<CheckVersionData>> checkVersion(@Body BaseParam param);

    /**
     * 获取阿里云oss对应的bucket
     */
    @POST(OSS_BUCKET)
    Observable<BaseResponse<OssBucket>> ossBucket();


    /**
     * Sends the news id wrapped in BaseParam as the request body. BaseResponse is used raw, with
     * no data type argument.
     */
    @POST(SHARE_STATISTIC)
    Observable<BaseResponse> shareStatistic(@Body BaseParam<NewsIdParam> body);
}
