/*
 * Manages a call room on the server through three asynchronous POSTs whose URLs come from
 * RtcClientOverallSetting: create registers the room with the caller and the callee, close ends
 * it, and getRoomData asks whether it still exists. create sets isCreatedRoom on a successful
 * reply, and close sends its request only after that, so calling close before create has succeeded
 * does nothing. The one-argument constructor leaves every user field null, which fits getRoomData,
 * since that call sends only the room id.
 */
package com.ixbero.rtc.net.room;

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
 * @Description 房间创建执行
 */
public class RoomExecute extends BaseExecute implements ActionRoom {

    private String roomId;

    private String callId;
    private String callName;
    private String callHead;

    private String userId;
    private String userName;
    private String userHead;

    /**
     * Written in create's response handler and read by close; it stays true once set, so each
     * later close call sends another request.
     */
    private boolean isCreatedRoom;

    public RoomExecute(String roomId) {
        this.roomId = roomId;
    }

    public RoomExecute(String roomId, String callId, String callName, String callHead, String userId, String userName, String userHead) {
        this.roomId = roomId;
        this.callId = callId;
        this.callName = callName;
        this.callHead = callHead;
        this.userId = userId;
        this.userName = userName;
        this.userHead = userHead;
    }

    @Override
    public void create(final CreateRoomCallback callback) {
        CreateRoomParam param = new CreateRoomParam();
        param.setRoomId(roomId);
        CallUserData localUser = new CallUserData();
        // The local user gets identity 1 and an id from UserIdGenerator with the true flag, while
        // the raw userId is kept as userSourceId.
        localUser.setIdentity(1);
        localUser.setUserId(UserIdGenerator.getInstance().generate(userId, true));
        localUser.setUserSourceId(userId);
        localUser.setIcon(userHead);
        localUser.setName(userName);
        CallUserData calledUser = new CallUserData();
        // The callee gets identity 0 and an id from the one-argument generate, again keeping the
        // raw callId as userSourceId.
        calledUser.setIdentity(0);
        calledUser.setUserId(UserIdGenerator.getInstance().generate(callId));
        calledUser.setUserSourceId(callId);
        calledUser.setName(callName);
        calledUser.setIcon(callHead);
        // The list order is fixed: caller first, then callee.
        List<CallUserData> list = new ArrayList<>();
        list.add(localUser);
        list.add(calledUser);
        param.setRoomUserList(list);
        String paramStr = gson.toJson(param);
        RtcLogTool.log("创建房间请求！" + paramStr);
        RequestBody body = FormBody.create(MediaType.parse(
                "application/json; charset=utf-8"), paramStr);
        Request request = new Request.Builder()
                .url(RtcClientOverallSetting.getInstance().getCreateRoomUrl())
                .post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                RtcLogTool.log("创建房间失败！" + e.getMessage());
                if (callback != null) {
                    callback.onCreateFailure();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    String result = response.body().string();
                    RtcLogTool.log("创建房间请求成功！" + result);
                    if (!TextUtils.isEmpty(result)) {
                        Type type = new TypeToken<BaseResult<RoomData>>() {
                        }.getType();
                        BaseResult<RoomData> baseResult = parseResult(result, type);
                        // Only the success flag decides the outcome; the RoomData part of the
                        // reply is parsed but not read.
                        if (baseResult != null && baseResult.isSuccess()) {
                            // The flag is set before the callback runs, so close works even when
                            // it is called from inside onCreateSuccess.
                            isCreatedRoom = true;
                            if (callback != null) {
                                callback.onCreateSuccess();
                                return;
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.onCreateFailure();
                }
            }
        });
    }

    @Override
    public void close() {
        // With no room created, no request is sent and nothing is logged.
        if (isCreatedRoom) {
            RoomIdParam param = new RoomIdParam(roomId);
            String paramStr = gson.toJson(param);
            RtcLogTool.log("关闭房间请求！" + paramStr);
            RequestBody body = FormBody.create(MediaType.parse(
                    "application/json; charset=utf-8"), paramStr);
            Request request = new Request.Builder()
                    .url(RtcClientOverallSetting.getInstance().getCloseRoomUrl())
                    .post(body).build();
            // The outcome is only logged; no callback exists, so the caller never learns whether
            // the room was closed.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    RtcLogTool.log("关闭房间请求失败！" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.body() != null) {
                        RtcLogTool.log("关闭房间请求成功！" + response.body().string());
                    }
                }
            });
        }
    }

    @Override
    public void getRoomData(final RoomDataCallback callback) {
        RoomIdParam param = new RoomIdParam(roomId);
        String paramStr = gson.toJson(param);
        RtcLogTool.log("房间信息请求！" + paramStr);
        RequestBody body = FormBody.create(MediaType.parse(
                "application/json; charset=utf-8"), paramStr);
        Request request = new Request.Builder()
                .url(RtcClientOverallSetting.getInstance().getRoomDataUrl())
                .post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                RtcLogTool.log("房间信息请求失败！" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    String result = response.body().string();
                    RtcLogTool.log("房间信息请求成功！" + result);
                    if (!TextUtils.isEmpty(result)) {
                        // Parsed with the raw BaseResult class, since only the success flag and
                        // the code are read, never the data.
                        BaseResult<?> baseResult = parseResult(result, BaseResult.class);
                        if (baseResult != null && baseResult.isSuccess()) {
                            if (callback != null) {
                                callback.onRoomExist();
                            }
                        } else {
                            if (callback != null) {
                                // A null parse result is reported as code -1; otherwise the
                                // server's own code is passed on, for example a reply with code
                                // 404 and no success gives onRoomError(404).
                                callback.onRoomError(baseResult == null ? -1 : baseResult.getCode());
                            }
                        }
                    }
                }
            }
        });
    }
}
