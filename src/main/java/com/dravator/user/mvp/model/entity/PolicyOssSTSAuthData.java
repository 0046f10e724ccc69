package com.dravator.user.mvp.model.entity;

import com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthData;

/**
 * The data of the STS authorize answer read by the avatar upload (PolicyOssSTSAuthDecoder): the
 * temporary OSS credentials, whose fields come from OssSTSAuthData.
 */
public class PolicyOssSTSAuthData extends OssSTSAuthData {
}
