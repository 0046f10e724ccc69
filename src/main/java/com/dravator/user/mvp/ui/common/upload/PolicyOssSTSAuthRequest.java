/*
 * Describes the STS authorization call for the upload manager: a POST with an empty body, no query
 * map and one token header.
 */
package com.dravator.user.mvp.ui.common.upload;

import android.content.Context;

import com.dravator.base.util.BaseUtils;
import com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthRequest;

import java.util.HashMap;

import okhttp3.RequestBody;

public class PolicyOssSTSAuthRequest implements OssSTSAuthRequest {

    private Context mContext;

    public PolicyOssSTSAuthRequest(Context context) {
        mContext = context;
    }

    @Override
    public HashMap<String, String> headers() {
        HashMap<String, String> map = new HashMap<>(1);
        // A missing token is sent as an empty header value rather than left out.
        map.put("token", BaseUtils.getToken(mContext) == null ? "" : BaseUtils.getToken(mContext));
        return map;
    }

    @Override
    public Object body() {
        return RequestBody.create(null,new byte[0]);
    }

    @Override
    public HashMap<String, String> queryMap() {
        return null;
    }

    @Override
    public String method() {
        return "POST";
    }

}
