/*
 * Turns the STS endpoint's JSON reply into credentials for the upload manager. Gson parses it as a
 * BaseResponse wrapping PolicyOssSTSAuthData, and the wrapped data is returned. Null is returned
 * when Gson yields no object, as for empty input.
 */
package com.dravator.base.upload;

import com.google.gson.Gson;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.model.entity.upload.PolicyOssSTSAuthData;
import com.dravator.base.widget.web.weblink.JsInterface;
import com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthData;

public class OssSTSAuthDecoder implements com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthDecoder {

    @Override
    public OssSTSAuthData decode(String responseStr) {
        OssSTSAuthData ossSTSAuthData = null;
        BaseResponse<PolicyOssSTSAuthData> stsAuthDataBaseResponse = new Gson().fromJson(responseStr,
                    JsInterface.type(BaseResponse.class, PolicyOssSTSAuthData.class));
        if (stsAuthDataBaseResponse != null) {
            ossSTSAuthData = stsAuthDataBaseResponse.getData();
        }
        return ossSTSAuthData;
    }
}
