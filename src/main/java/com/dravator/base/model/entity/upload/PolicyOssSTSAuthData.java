package com.dravator.base.model.entity.upload;

import com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthData;

/**
 * The data of the STS authorize answer (BaseResponse data): the temporary OSS credentials, whose
 * fields come from OssSTSAuthData.
 */
public class PolicyOssSTSAuthData extends OssSTSAuthData {
}
