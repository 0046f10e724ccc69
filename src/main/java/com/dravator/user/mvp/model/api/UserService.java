/*
 * Declares the Retrofit endpoint contract for the user module. Each abstract method binds one
 * server path from the nested Api constants to an HTTP call that returns an RxJava Observable of a
 * BaseResponse envelope. Models get an implementation from the repository manager, wrap their
 * payload in a BaseParam and pass it as the request body. The three login calls and logout attach
 * a setToken header built with COLON. No request is sent until the returned Observable is
 * subscribed.
 */
package com.dravator.user.mvp.model.api;

import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.user.mvp.model.entity.AreaListData;
import com.dravator.user.mvp.model.entity.IntegralData;
import com.dravator.user.mvp.model.entity.OssBucket;
import com.dravator.user.mvp.model.entity.ReportNewsData;
import com.dravator.user.mvp.model.entity.ThirdAuthData;
import com.dravator.user.mvp.model.entity.UploadAvatarData;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.user.mvp.model.entity.param.BindPhoneParam;
import com.dravator.user.mvp.model.entity.param.CreateReportNewsParam;
import com.dravator.user.mvp.model.entity.param.FeedbackParam;
import com.dravator.user.mvp.model.entity.param.IntegralGradeParam;
import com.dravator.user.mvp.model.entity.param.LoginByPasswordParam;
import com.dravator.user.mvp.model.entity.param.LoginByVerifyCodeParam;
import com.dravator.user.mvp.model.entity.param.LoginGetVerifyCodeParam;
import com.dravator.user.mvp.model.entity.param.LoginThirdPartyParam;
import com.dravator.user.mvp.model.entity.param.UpdatePasswordParam;
import com.dravator.user.mvp.model.entity.param.UploadAvatarParam;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime from the annotations, so a method added without an
 * HTTP verb annotation throws when it is invoked.
 */
public interface UserService {
    String COLON = ":";

    /**
     * These paths must remain compile-time String constants because annotation values cannot be
     * computed at runtime. A path starting with a slash resolves from the host root of the base
     * URL. A path without one resolves relative to the base URL's path.
     */
    interface Api {
        String LOGIN_BY_VERIFY_CODE = "/server/user-app/login/login/verifyCode";  //根据验证码登陆
        String LOGIN_SEND_SMS = "/server/user-app/login/login/sendSMS";  //发送短信验证码
        String LOGIN_BY_PASSWORD = "/server/user-app/login/login/password";  //密码登陆
        String THIRD_PARTY_LOGIN = "/server/user-app/login/thirdparty-login";//第三方登录
        String GET_USER_BY_TOKEN = "/server/user-app/user/getUserByToken"; //获取单个用户信息

        String OSS_STS_ADDRESS = "server/component-server/app/sts/authorize";
        String UPLOAD_AVATAR = "/server/material-upload/upload/file"; //图片上传
        String UPDATE_USER = "/server/user-app/user/update-user";  //修改个人资料
        /**
         * updatePassword uses this path. modifyPassword takes the same UpdatePasswordParam body,
         * so the two calls differ only in server path.
         */
        String UPDATE_PASSWORD = "/server/user-app/user/password";  //修改密码
        String UPDATE_PHONE = "/server/user-app/user/update-phone"; //换绑手机号
        String CREATE_REPORT_NEWS = "/server/content-app/tip/create";  //创建爆料
        String CREATE_FEEDBACK = "/server/content-app/idea/create";  //反馈
        /**
         * Logout sends setToken with the value false, while loginByVerifyCode, loginByPassword and
         * thirdPartyLogin send true.
         */
        String LOGOUT = "/server/user-app/login/logout";  //退出登录
        /**
         * ossBucket posts here with no request body at all, and areaList does the same at
         * AREA_LIST.
         */
        String OSS_BUCKET = "/server/component-server/app/sts/bucket";  //获取oss的bucket
        String MODIFY_PASSWORD = "/server/user-app/user/update-password";//修改密码
        /**
         * getReportNewsList wraps a BaseListParam in BaseParam and expects the page inside a
         * BaseListResponse, which is nested in BaseResponse.
         */
        String REPORT_NEWS_LIST = "/server/content-app/tip/list"; //分页查询爆料列表
        String CANCEL_ACCOUNT = "/server/app/login/account-destroy"; //注销账户
        /**
         * getBindInfo posts a bare BaseParam with no business payload and decodes the reply data
         * as UserData.
         */
        String BIND_INFO = "/server/user-app/login/bind-infos";//获取已绑定第三方信息
        /**
         * unbindThirdParty posts a ThirdAuthData directly as the body, without the BaseParam
         * wrapper. uploadAvatar likewise posts its UploadAvatarParam unwrapped.
         */
        String UNBIND = "/server/user-app/login/unbind"; //解绑第三方账户
        String THIRD_BIND = "/server/user-app/login/third-bind"; //绑定第三方登录
        String GET_INTEGRAL = "/server/pmall-app/query/point/tenant/config";//获取积分等级
        String AREA_LIST = "/server/content-app/area/getByParentId";//地区列表
        String USER_DETAIL = "/server/user-app/user/detail";//用户详情

    }

    //注销账户
    @POST(Api.CANCEL_ACCOUNT)
    Observable<BaseResponse> cancelAccount(@Body BaseParam baseParam);

    // 根据手机号和验证码登陆
    @Headers("setToken" + COLON + "true")
    @POST(Api.LOGIN_BY_VERIFY_CODE)
    Observable<BaseResponse<UserData>> loginByVerifyCode(@Body BaseParam<LoginByVerifyCodeParam> baseParam);

    //获取验证码
    @POST(Api.LOGIN_SEND_SMS)
    Observable<BaseResponse> loginSendSMS(@Body BaseParam<LoginGetVerifyCodeParam> baseParam);


    // 根据账号登陆
    @Headers("setToken" + COLON + "true")
    @POST(Api.LOGIN_BY_PASSWORD)
    Observable<BaseResponse<UserData>> loginByPassword(@Body BaseParam<LoginByPasswordParam> baseParam);

    // 第三方登陆
    @Headers("setToken" + COLON + "true")
    @POST(Api.THIRD_PARTY_LOGIN)
    Observable<BaseResponse<UserData>> thirdPartyLogin(@Body BaseParam<LoginThirdPartyParam> baseParam);


    //获取oss的bucket
    @POST(Api.OSS_BUCKET)
    Observable<BaseResponse<OssBucket>> ossBucket();

    //图片上传
    @POST(Api.UPLOAD_AVATAR)
    Observable<BaseResponse<UploadAvatarData>> uploadAvatar(@Body UploadAvatarParam baseParam);

    //修改个人资料
    @POST(Api.UPDATE_USER)
    Observable<BaseResponse> updateUser(@Body BaseParam<UserData> baseParam);

    //修改密码
    @POST(Api.UPDATE_PASSWORD)
    Observable<BaseResponse> updatePassword(@Body BaseParam<UpdatePasswordParam> baseParam);

    //修改密码
    @POST(Api.MODIFY_PASSWORD)
    Observable<BaseResponse> modifyPassword(@Body BaseParam<UpdatePasswordParam> baseParam);

    //换绑手机号
    @POST(Api.UPDATE_PHONE)
    Observable<BaseResponse> bindPhone(@Body BaseParam<BindPhoneParam> baseParam);

    //创建爆料
    @POST(Api.CREATE_REPORT_NEWS)
    Observable<BaseResponse> createReportNews(@Body BaseParam<CreateReportNewsParam> baseParam);

    //反馈
    @POST(Api.CREATE_FEEDBACK)
    Observable<BaseResponse> createFeedback(@Body BaseParam<FeedbackParam> baseParam);

    // 根据token获取用户信息
    @GET(Api.GET_USER_BY_TOKEN)
    Observable<BaseResponse<UserData>> getUserByToken();

    // 退出登录
    @Headers("setToken" + COLON + "false")
    @POST(Api.LOGOUT)
    Observable<BaseResponse> logout(@Body BaseParam baseParam);

    //分页查询爆料列表
    @POST(Api.REPORT_NEWS_LIST)
    Observable<BaseResponse<BaseListResponse<ReportNewsData>>> getReportNewsList(@Body BaseParam<BaseListParam> baseParam);

    //解绑第三方
    @POST(Api.UNBIND)
    Observable<BaseResponse> unbindThirdParty(@Body ThirdAuthData baseParam);

    //第三方账号绑定信息
    @POST(Api.BIND_INFO)
    Observable<BaseResponse<UserData>> getBindInfo(@Body BaseParam baseParam);

    //绑定第三方
    @POST(Api.THIRD_BIND)
    Observable<BaseResponse> thirdBind(@Body BaseParam<LoginThirdPartyParam> baseParam);

    //积分等级
    @POST(Api.GET_INTEGRAL)
    Observable<BaseResponse<IntegralData>> getIntegral(@Body BaseParam<IntegralGradeParam> integralGradeParamBaseParam);

    //地区列表
    @POST(Api.AREA_LIST)
    Observable<BaseResponse<List<AreaListData>>> areaList( );
}
