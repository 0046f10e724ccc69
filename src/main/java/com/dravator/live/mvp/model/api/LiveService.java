/*
 * Declares the Retrofit endpoints for live lists, live detail, comments, reports, guests and live
 * registration. Each is a POST whose parameter object is serialized as the request body, and each
 * returns an RxJava Observable of a BaseResponse wrapper. Paged calls nest a BaseListParam inside
 * a BaseParam. The single-record calls liveDetail, liveReportGuestDetail,
 * liveReportGuestAvatarList and liveIsApply send their parameter object directly, with no
 * BaseParam wrapper. Most paths come from the nested Api constants; the two comment paths are
 * written inline.
 */
package com.dravator.live.mvp.model.api;

import com.dravator.base.base.BaseIdParam;
import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.model.entity.comment.CommentListParam;
import com.dravator.base.model.entity.comment.CommentParam;
import com.dravator.live.mvp.model.entity.LiveDetailData;
import com.dravator.live.mvp.model.entity.LiveGuestDetailData;
import com.dravator.live.mvp.model.entity.LiveGuestListData;
import com.dravator.live.mvp.model.entity.LiveGuestListResponse;
import com.dravator.live.mvp.model.entity.LiveIsApplyData;
import com.dravator.live.mvp.model.entity.LiveListData;
import com.dravator.live.mvp.model.entity.LiveReportListData;
import com.dravator.live.mvp.model.entity.param.LiveApplyParam;
import com.dravator.live.mvp.model.entity.param.LiveIsApplyParam;
import com.dravator.live.mvp.model.entity.param.LiveListParam;
import com.dravator.live.mvp.model.entity.param.LiveReportListParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LiveService {

    /**
     * The body is a BaseParam holding a BaseListParam, so the page number and any LiveListParam
     * condition travel inside the wrapper.
     */
    @POST(Api.LIVE_LIST)
    Observable<BaseResponse<BaseListResponse<LiveListData>>> liveList(@Body BaseParam<BaseListParam<LiveListParam>> param);

    /**
     * A bare BaseIdParam is the whole body here, so no BaseParam envelope is sent with this
     * request.
     */
    @POST(Api.LIVE_DETAIL)
    Observable<BaseResponse<LiveDetailData>> liveDetail(@Body BaseIdParam param);


    /**
     * This path is a literal string, not an Api constant, so changing the comment endpoint means
     * editing this annotation directly. A CommentListParam condition selects which comments come
     * back.
     */
    @POST("/server/content-app/app/comment/page")
    Observable<BaseResponse<BaseListResponse<CommentListData>>> liveCommentList(@Body BaseParam<BaseListParam<CommentListParam>> param);


    /**
     * The comment content and its target travel in a CommentParam inside BaseParam, and the reply
     * is an untyped BaseResponse.
     */
    @POST("/server/content-app/app/comment/comment-on")
    Observable<BaseResponse> liveComment(@Body BaseParam<CommentParam> baseParam);

    @POST(Api.LIVE_REPORT_LIST)
    Observable<BaseResponse<BaseListResponse<LiveReportListData>>> liveReportList(@Body BaseParam<BaseListParam<LiveReportListParam>> baseParam);

    /**
     * The condition of the paged parameter is itself a BaseIdParam, so the id that selects the
     * guests sits two levels deep in the body.
     */
    @POST(Api.LIVE_REPORT_GUEST_LIST)
    Observable<BaseResponse<BaseListResponse<LiveGuestListData>>> liveReportGuestList(@Body BaseParam<BaseListParam<BaseIdParam>> baseParam);

    @POST(Api.LIVE_REPORT_GUEST_DETAIL)
    Observable<BaseResponse<LiveGuestDetailData>> liveReportGuestDetail(@Body BaseIdParam baseParam);

    /**
     * This endpoint has no caller in the models here. It returns a LiveGuestListResponse rather
     * than the generic BaseListResponse used by the other guest list.
     */
    @POST(Api.LIVE_REPORT_GUEST_AVATAR_LIST)
    Observable<BaseResponse<LiveGuestListResponse>> liveReportGuestAvatarList(@Body BaseIdParam param);

    @POST(Api.LIVE_APPLY)
    Observable<BaseResponse> liveApply(@Body BaseParam<LiveApplyParam> param);

    /**
     * This body is sent unwrapped, unlike liveApply, which wraps its parameter in BaseParam.
     * Callers must therefore build a LiveIsApplyParam directly.
     */
    @POST(Api.LIVE_IS_APPLY)
    Observable<BaseResponse<LiveIsApplyData>> liveIsApply(@Body LiveIsApplyParam param);

    interface Api {

        /**
         * 模糊查询直播
         */
        String LIVE_LIST = "/server/content-app/app/live/page";
        /**
         * 获取直播详情
         */
        String LIVE_DETAIL = "/server/content-app/app/live/detail";
        /**
         * 按直播id 查询 直播报道详情列表
         */
        String LIVE_REPORT_LIST = "/server/content-app/app/live/page/report";
        /**
         * 按报道id 查询 报道嘉宾列表
         */
        String LIVE_REPORT_GUEST_LIST = "/server/content-app/report-room-user-app/list";
        /**
         * 查询报道嘉宾详情
         */
        String LIVE_REPORT_GUEST_DETAIL = "/server/content-app/report-room-user-app/detail";
        /**
         * 查询直播记录收藏 嘉宾头像
         */
        String LIVE_REPORT_GUEST_AVATAR_LIST = "/server/content-app/app/live/report/guest";
        /**
         * 直播报名
         */
        String LIVE_APPLY = "/server/content-app/live-register/add";
        /**
         * 是否报名
         */
        String LIVE_IS_APPLY = "/server/content-app/live-register/select";

    }
}
