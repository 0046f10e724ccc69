/*
 * Intercepts each OkHttp call in a fixed order: the handler may swap the outgoing request, the
 * request is logged, the chain proceeds and is timed, a text response body is copied out without
 * consuming it, the response is logged, and the handler may swap the response. The constructor
 * turns a null handler into GlobalHttpHandler.EMPTY and a null level into NONE, so intercept never
 * null-checks its fields. Bodies are only turned into text when isParseable accepts their media
 * type.
 */
package com.dravator.xinhuasdk.http;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

/**
 * Runs every HTTP call through the app's {@link GlobalHttpHandler} and logs it at the configured
 * {@link Level}. The response body is read from a peeked copy, so the caller still gets all of it.
 */
@Singleton
public class RequestInterceptor implements Interceptor {

    private static final String TAG = "RequestInterceptor";

    /**
     * How much of each call is logged.
     */
    public enum Level {
        /** Nothing. */
        NONE,
        /** The request only. */
        REQUEST,
        /** The response only. */
        RESPONSE,
        /** Both. */
        ALL
    }

    private final GlobalHttpHandler mHandler;
    private final Level mPrintLevel;

    @Inject
    public RequestInterceptor(@Nullable GlobalHttpHandler handler, Level printLevel) {
        this.mHandler = handler == null ? GlobalHttpHandler.EMPTY : handler;
        this.mPrintLevel = printLevel == null ? Level.NONE : printLevel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = mHandler.onHttpRequestBefore(chain, chain.request());
        // A handler that returns null falls back to the unchanged request, so proceed never gets
        // null.
        if (request == null) {
            request = chain.request();
        }

        if (mPrintLevel == Level.ALL || mPrintLevel == Level.REQUEST) {
            Timber.tag(TAG).d("--> %s %s\n%s%s", request.method(), request.url(), request.headers(),
                    bodyToString(request.body()));
        }

        long start = System.nanoTime();
        Response originalResponse;
        // A failed call is logged with its url and exception and rethrown as it is, so the caller
        // still sees the IOException and neither the response log nor the handler runs.
        try {
            originalResponse = chain.proceed(request);
        } catch (IOException e) {
            Timber.tag(TAG).w("<-- HTTP FAILED %s: %s", request.url(), e.toString());
            throw e;
        }
        // Measured only around proceed, so it covers the rest of the chain and the network but not
        // the handler or logging; 1,500,000,000 ns elapsed becomes 1500 ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        String bodyString = null;
        ResponseBody responseBody = originalResponse.body();
        // Binary or untyped bodies leave bodyString null, and that null is what the handler
        // receives.
        if (responseBody != null && isParseable(responseBody.contentType())) {
            bodyString = readBody(responseBody);
        }

        if (mPrintLevel == Level.ALL || mPrintLevel == Level.RESPONSE) {
            Timber.tag(TAG).d("<-- %d %s (%dms)\n%s%s", originalResponse.code(), originalResponse.request().url(),
                    tookMs, originalResponse.headers(), bodyString == null ? "" : bodyString);
        }

        Response response = mHandler.onHttpResultResponse(bodyString, chain, originalResponse);
        return response == null ? originalResponse : response;
    }

    /**
     * Reads the whole body through a clone of its buffer; the body itself stays unread.
     */
    private static String readBody(ResponseBody responseBody) throws IOException {
        BufferedSource source = responseBody.source();
        // Asks the source to buffer the whole body, up to its end, so the clone below holds all of
        // it while the source's own buffer keeps every byte for the caller; the whole body
        // therefore sits in memory.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.getBuffer().clone();
        // UTF-8 unless the Content-Type names a charset; text/html; charset=ISO-8859-1 decodes as
        // ISO-8859-1.
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        return buffer.readString(charset);
    }

    private static String bodyToString(RequestBody body) {
        // Empty for no body or a non-text type, so binary uploads never get written out for
        // logging.
        if (body == null || !isParseable(body.contentType())) {
            return "";
        }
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
            // A write failure only blanks the body in the log line; the call itself goes on.
            return "";
        }
    }

    /**
     * True for bodies that are text: text/*, or a subtype naming json, xml, html, plain or
     * x-www-form-urlencoded.
     */
    public static boolean isParseable(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        if ("text".equals(mediaType.type())) {
            return true;
        }
        // Matched by substring after lowercasing, so application/vnd.api+json and
        // application/xhtml+xml pass while image/png and application/octet-stream fail.
        String subtype = mediaType.subtype().toLowerCase();
        return subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("html")
                || subtype.contains("plain")
                || subtype.contains("x-www-form-urlencoded");
    }
}
