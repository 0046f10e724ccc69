/*
 * Turns any Throwable that reaches the RxJava error handler into a short toast.
 * handleResponseError logs it, then picks a string resource by exception type, and for HTTP
 * failures by status code through convertStatusCode.
 */
package com.dravator.base.config;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.utils.HToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import me.jessyan.rxerrorhandler.listener.ResponseErrorListener;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * <pre>
 *    desc   : 统一处理 RxJava 中未被订阅者自己处理的错误: 记录日志并以 Toast 提示用户
 * </pre>
 */
public class ResponseErrorListenerImpl implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.tag("Catch-Error").w(t);
        int msg;
        // Checks run in order and the first match wins; anything unmatched, including other IO
        // errors, gets the generic unknown message.
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            msg = R.string.xinhuasdk_error_no_network;
        } else if (t instanceof SocketTimeoutException) {
            msg = R.string.xinhuasdk_error_timeout;
        } else if (t instanceof HttpException) {
            // Only HttpException carries a status, and Retrofit raises it for responses outside
            // the 2xx range.
            msg = convertStatusCode((HttpException) t);
        } else if (t instanceof JsonParseException || t instanceof JsonIOException || t instanceof JSONException) {
            msg = R.string.xinhuasdk_error_parse;
        } else {
            msg = R.string.xinhuasdk_error_unknown;
        }
        HToast.showShort(msg);
    }

    private int convertStatusCode(HttpException httpException) {
        int code = httpException.code();
        // Example: 503 gives the server message, 404 and 403 get their own, and 302 gets the
        // redirect message; 400 or 401 match no branch and fall through to unknown.
        if (code >= 500) {
            return R.string.xinhuasdk_error_server;
        } else if (code == 404) {
            return R.string.xinhuasdk_error_not_found;
        } else if (code == 403) {
            return R.string.xinhuasdk_error_forbidden;
        } else if (code >= 300 && code < 400) {
            return R.string.xinhuasdk_error_redirect;
        }
        return R.string.xinhuasdk_error_unknown;
    }
}
