/*
 * Requests RTC authentication for a user joining a room: it posts a JSON body built from the
 * constructor's fields to the given auth URL and turns the reply into an AliRtcAuthInfo for the
 * caller's callback. The request goes out asynchronously through the okHttpClient inherited from
 * BaseExecute, and the reply is read with the inherited gson and parseResult helpers. A network
 * error, a missing or empty body, or a reply without data is reported to the callback as null
 * rather than thrown.
 */
package com.ixbero.rtc.net.auth;

import android.text.TextUtils;

import com.alivc.rtc.AliRtcAuthInfo;
import com.google.gson.reflect.TypeToken;
import com.ixbero.rtc.net.BaseExecute;
import com.ixbero.rtc.net.BaseResult;
import com.ixbero.rtc.util.RtcLogTool;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @Description 鉴权执行
 */
public class AuthExecute extends BaseExecute implements ActionAuth {

    private String authUrl;

    private String userId;

    private String userToken;

    private String reportId;

    private String roomId;

    /**
     * When true the request carries identity 1; the five-argument constructor passes false, so
     * identity is then never set.
     */
    private boolean isCall;

    public AuthExecute(String authUrl, String userId, String userToken, String reportId, String roomId) {
        this(authUrl, userId, userToken, reportId, roomId, false);
    }

    public AuthExecute(String authUrl, String userId, String userToken, String reportId, String roomId, boolean isCall) {
        this.authUrl = authUrl;
        this.userId = userId;
        this.userToken = userToken;
        this.reportId = reportId;
        this.roomId = roomId;
        this.isCall = isCall;
    }

    @Override
    public void doAuth(final AuthCallback callback) {
        AuthParam param = new AuthParam().userId(userId).roomId(roomId);
        // reportId is only set when it is non-empty, so a null or blank value is not passed to the
        // parameter.
        if (!TextUtils.isEmpty(reportId)) {
            param.reportId(reportId);
        }
        if (isCall) {
            param.identity(1);
        }
        String paramStr = gson.toJson(param);
        RtcLogTool.log("鉴权请求！" + paramStr);
        // FormBody.create here is the inherited RequestBody.create, so the body is raw JSON with a
        // JSON content type, not form-encoded fields.
        RequestBody body = FormBody.create(MediaType.parse(
                "application/json; charset=utf-8"), paramStr);
        // Starts from an empty header set so the token header is added only when a token exists;
        // with no token the request carries no token header.
        Headers headers = new Headers.Builder().build();
        if (!TextUtils.isEmpty(userToken)) {
            headers = headers.newBuilder().add("token", userToken).build();
        }
        Request request = new Request.Builder()
                .url(authUrl)
                .headers(headers)
                .post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                RtcLogTool.log("鉴权请求失败！" + e.getMessage());
                if (callback != null) {
                    callback.onAuthenticateResult(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is consumed into result here and
                // everything after works from that string.
                if (response.body() != null) {
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        RtcLogTool.log("鉴权请求成功！");
                        Type type = new TypeToken<BaseResult<AuthResult>>() {
                        }.getType();
                        // The TypeToken keeps the generic AuthResult type for gson; unlike the
                        // push and room replies, the success flag is not checked here, only that
                        // data is present.
                        BaseResult<AuthResult> baseResult = parseResult(result, type);
                        if (baseResult != null && baseResult.getData() != null) {
                            AuthResult authResult = baseResult.getData();
                            // Each server field is copied into the SDK's auth object; the room id
                            // returned by the server becomes the conference id.
                            AliRtcAuthInfo authInfo = new AliRtcAuthInfo();
                            authInfo.setUserId(authResult.getUserId());
                            authInfo.setAppid(authResult.getAppId());
                            authInfo.setConferenceId(authResult.getRoomId());
                            authInfo.setNonce(authResult.getNonce());
                            authInfo.setTimestamp(authResult.getTimestamp());
                            authInfo.setToken(authResult.getToken());
                            authInfo.setGslb(authResult.getGslb());
                            if (callback != null) {
                                callback.onAuthenticateResult(authInfo);
                            }
                            // Returning here skips the null report below, so one response leads to
                            // one callback call.
                            return;
                        }
                    }
                }
                if (callback != null) {
                    callback.onAuthenticateResult(null);
                }
            }
        });
    }
}
