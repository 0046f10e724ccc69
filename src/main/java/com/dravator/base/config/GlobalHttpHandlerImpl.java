/*
 * Adds and stores the session token for requests to the app's own host and leaves every other host
 * untouched. The host comes from the URL parsed in the constructor; if parsing fails, appUrlHost
 * stays null and no request matches. Outgoing requests get the stored token unless they already
 * carry one. Responses save or clear the token when the request asked for that through the
 * setToken header.
 */
package com.dravator.base.config;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.base.util.BaseUtils;
import com.dravator.xinhuasdk.http.GlobalHttpHandler;
import com.dravator.xinhuasdk.http.RequestInterceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 统一处理 Http 的请求与响应, 负责本应用服务器 token 的保存与添加
 */
public class GlobalHttpHandlerImpl implements GlobalHttpHandler {

    public static final String HEADER_SET_TOKEN = "setToken";
    private static final String POST = "POST";
    private static final String TOKEN = "token";
    private Context context;
    private String appUrlHost;

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
        final HttpUrl appUrl = HttpUrl.parse("https://api.example/");
        if (appUrl != null) {
            appUrlHost = appUrl.host();
        }
    }

    /**
     * 请求头带有 setToken 时, 按其值保存响应头中的 token 或清除 token
     */
    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        Request request = chain.request();
        if (!TextUtils.equals(request.url().host(), appUrlHost)) {
            return response;
        }

        String ss = request.header(HEADER_SET_TOKEN);
        // An absent or empty header leaves the token alone. parseBoolean accepts only "true" in
        // any letter case, so "TRUE" saves the response token (null if the response has none),
        // while "1" or "false" clears it.
        if (!TextUtils.isEmpty(ss)) {
            if (Boolean.parseBoolean(ss)) {
                BaseUtils.setToken(context, response.header(TOKEN));
            } else {
                BaseUtils.setToken(context, null);
            }
        }
        return response;
    }

    /**
     * 在请求服务器之前给 {@link Request} 统一添加 token
     */
    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        // A token header set by the caller is kept as is, and an empty stored token adds nothing.
        if (null == request.header(TOKEN) && TextUtils.equals(request.url().host(), appUrlHost)) {
            final String token = BaseUtils.getToken(context);
            if (!TextUtils.isEmpty(token)) {
                final Headers.Builder headerBuilder = request.headers().newBuilder();
                return request.newBuilder().headers(headerBuilder.add(TOKEN, token).build()).build();
            }
        }
        return request;
    }

    /**
     * 解析请求服务器的请求参数
     */
    private static String parseParams(RequestBody body) {
        // Returns an empty string for bodies whose type isn't parseable or that fail to write. The
        // charset falls back to UTF-8 when the content type names none.
        if (RequestInterceptor.isParseable(body.contentType())) {
            try {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                return buffer.readString(charset);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
