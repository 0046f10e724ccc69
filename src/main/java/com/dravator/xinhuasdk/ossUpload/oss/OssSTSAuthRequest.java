package com.dravator.xinhuasdk.ossUpload.oss;

import java.util.HashMap;

/**
 * Describes the HTTP request that fetches the STS credentials from the app server. The URL itself
 * is given to OssUploadManager.Builder.ossSTSAccessUrl.
 */
public interface OssSTSAuthRequest {

    /**
     * Headers added to the request; null adds none.
     */
    HashMap<String, String> headers();

    /**
     * Query parameters appended to the URL; null adds none.
     */
    HashMap<String, String> queryMap();

    /**
     * The request body: an okhttp3.RequestBody is sent as it is, a String or any other object is
     * sent as JSON (other objects through Gson). Null sends an empty body for methods that need one.
     */
    Object body();

    /**
     * The HTTP method, e.g. "POST" or "GET"; null or empty means GET.
     */
    String method();
}
