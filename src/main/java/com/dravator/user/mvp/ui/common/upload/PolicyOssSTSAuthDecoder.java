/*
 * Parses the STS authorization response with Gson as a BaseResponse wrapping PolicyOssSTSAuthData
 * and returns the inner data. When Gson yields null, such as for null or empty content, the method
 * returns null.
 */
package com.dravator.user.mvp.ui.common.upload;

import com.google.gson.Gson;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.widget.web.weblink.JsInterface;
import com.dravator.user.mvp.model.entity.PolicyOssSTSAuthData;
import com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthData;
import com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthDecoder;

public class PolicyOssSTSAuthDecoder implements OssSTSAuthDecoder {

    @Override
    public OssSTSAuthData decode(String content) {
        BaseResponse<PolicyOssSTSAuthData> baseResponse = new Gson().fromJson(content,
                JsInterface.type(BaseResponse.class, PolicyOssSTSAuthData.class));
        if (baseResponse != null) {
            return baseResponse.getData();
        }
        return null;
    }
}
