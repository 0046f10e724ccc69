/*
 * Describes to the upload manager how to call the STS endpoint: a POST with an empty body, a token
 * header and no query map.
 */
package com.dravator.base.upload;

import android.content.Context;

import com.dravator.base.util.BaseUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class OssSTSAuthRequest implements com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthRequest {
    private Context mContext;

    public OssSTSAuthRequest(Context context) {
        this.mContext = context;
    }

    @Override
    public HashMap<String, String> headers() {
        HashMap<String, String> params = new HashMap<>(1);
        // A missing token is sent as an empty string, so the header is always present.
        params.put("token", BaseUtils.getToken(mContext) == null ? "" : BaseUtils.getToken(mContext));
        return params;
    }

    @Override
    public HashMap<String, String> queryMap() {
        // Returns null rather than an empty map.
        return null;
    }

    @Override
    public Object body() {
        // OkHttp requires a non-null body for POST, so a zero-length body with no media type is
        // supplied.
        return RequestBody.create(null, new byte[0]);
    }

    @Override
    public String method() {
        return "POST";
    }

}
