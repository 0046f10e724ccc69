package com.dravator.xinhuasdk.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lets the app see every HTTP call: it may replace the request before it is sent and the response
 * after it arrives. {@link RequestInterceptor} calls it.
 */
public interface GlobalHttpHandler {

    /**
     * Called after each response has arrived.
     *
     * @param httpResult the body text when it is text ({@link RequestInterceptor#isParseable}),
     *                   otherwise null; reading it does not consume the response body
     * @return the response handed on to the caller (return {@code response} to keep it)
     */
    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);

    /**
     * Called before each request is sent.
     *
     * @return the request to send (return {@code request} to keep it)
     */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);

    /**
     * Leaves every request and response as it is.
     */
    GlobalHttpHandler EMPTY = new GlobalHttpHandler() {
        @Override
        public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
            return response;
        }

        @Override
        public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
            return request;
        }
    };
}
