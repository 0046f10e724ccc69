/*
 * Sends a video-call invitation push in two chained asynchronous requests: first the tenant id is
 * posted to the AppId URL to fetch an app id, then realPush posts the invitation for one callee to
 * the push URL using that app id. The order holds because realPush is started only from the first
 * request's success path. Both URLs come from RtcClientOverallSetting, and the shared okHttpClient
 * and gson come from BaseExecute. The callback gets onPushSuccess only when the second reply
 * reports success with data true; the other outcomes handled in the response callbacks call
 * onPushFailure.
 */
package com.ixbero.rtc.net.push;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixbero.rtc.manager.RtcClientOverallSetting;
import com.ixbero.rtc.net.BaseExecute;
import com.ixbero.rtc.net.BaseResult;
import com.ixbero.rtc.util.RtcLogTool;
import com.ixbero.rtc.util.UserIdGenerator;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @Description 连麦推送执行
 */
public class PushExecute extends BaseExecute implements ActionPush {

    private String roomId;

    private String selfUserId;
    private String selfUserName;
    private String selfUserHead;

    private String callUserId;
    private String callUserClientId;

    private String tenantId;

    public PushExecute(String roomId, String selfUserId, String selfUserName, String selfUserHead, String callUserId, String callUserClientId, String tenantId) {
        this.roomId = roomId;
        this.selfUserId = selfUserId;
        this.selfUserName = selfUserName;
        this.selfUserHead = selfUserHead;
        this.callUserId = callUserId;
        this.callUserClientId = callUserClientId;
        this.tenantId = tenantId;
    }

    @Override
    public void push(PushCallback callback) {
        AppIdParam param = new AppIdParam();
        param.setTenantId(tenantId);
        String appIdParam = gson.toJson(param);
        RtcLogTool.log("请求AppId！" + appIdParam);
        RequestBody body = FormBody.create(MediaType.parse(
                "application/json; charset=utf-8"), appIdParam);
        Request request = new Request.Builder()
                .url(RtcClientOverallSetting.getInstance().getAppIdUrl())
                .post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                RtcLogTool.log("请求AppId！" + e.getMessage());
                if (callback != null) {
                    callback.onPushFailure();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    String result = response.body().string();
                    RtcLogTool.log("请求AppId！" + result);
                    if (!TextUtils.isEmpty(result)) {
                        Type type = new TypeToken<BaseResult<AppIdData>>() {
                        }.getType();
                        BaseResult<AppIdData> baseResult = parseResult(result, type);
                        // The reply must flag success and carry data before its app id is passed
                        // on to the second request.
                        if (baseResult != null && baseResult.isSuccess()) {
                            AppIdData appIdData = baseResult.getData();
                            if (appIdData != null) {
                                // The same callback is handed on so the second request reports the
                                // final result; returning skips the failure call below.
                                realPush(callback, appIdData.getAppId());
                                return;
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.onPushFailure();
                }
            }
        });
    }

    /**
     * The numeric app id travels in the tenantId field as text, so an app id of 1001 is sent as
     * "1001".
     */
    private void realPush(final PushCallback callback, long appId) {
        PushParam param = new PushParam();
        param.setTenantId(String.valueOf(appId));
        // The caller's name is placed before the fixed invitation phrase; String.format turns a
        // null name into the text "null".
        param.setAlert(String.format("%s正在邀请您视频通话", selfUserName));
        param.setTitle(" ");
        // 连麦相关数据
        PushParam.ConnectionPushRequestBean connection = new PushParam.ConnectionPushRequestBean();
        // The host id uses UserIdGenerator with the true flag, the same call RoomExecute uses for
        // the local user, so both requests name the caller by the same id.
        connection.setHostId(UserIdGenerator.getInstance().generate(selfUserId, true));
        connection.setLiveTitle(selfUserName);
        connection.setIcon(selfUserHead);
        connection.setRoomId(roomId);
        connection.setSingleCall(1);
        // The start date is the current epoch time in milliseconds on this device.
        connection.setStartDate(System.currentTimeMillis());
        param.setConnectionPushRequest(connection);
        // 被呼叫人
        PushParam.UserInfoListBean userInfoList = new PushParam.UserInfoListBean();
        userInfoList.setClientId(callUserClientId);
        userInfoList.setUserId(callUserId);
        // The recipient list holds just the single callee given to the constructor.
        List<PushParam.UserInfoListBean> list = new ArrayList<>();
        list.add(userInfoList);
        param.setUserInfoList(list);
        String pushParam = gson.toJson(param);
        RtcLogTool.log("连麦推送请求！" + pushParam);
        RequestBody body = FormBody.create(MediaType.parse(
                "application/json; charset=utf-8"), pushParam);
        Request request = new Request.Builder()
                .url(RtcClientOverallSetting.getInstance().getPushUrl())
                .post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                RtcLogTool.log("连麦推送失败！" + e.getMessage());
                if (callback != null) {
                    callback.onPushFailure();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    String result = response.body().string();
                    RtcLogTool.log("连麦推送成功！" + result);
                    if (!TextUtils.isEmpty(result)) {
                        Type type = new TypeToken<BaseResult<Boolean>>() {
                        }.getType();
                        BaseResult<Boolean> baseResult = parseResult(result, type);
                        // Both the success flag and the data are checked: a reply flagged as
                        // success whose Boolean data is null or false still ends in onPushFailure.
                        if (baseResult != null && baseResult.isSuccess()) {
                            Boolean flag = baseResult.getData();
                            if (flag != null && flag) {
                                if (callback != null) {
                                    callback.onPushSuccess();
                                    return;
                                }
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.onPushFailure();
                }
            }
        });
    }
}
