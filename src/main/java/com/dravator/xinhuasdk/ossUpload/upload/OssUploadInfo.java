/*
 * Carries everything needed to upload one file. filePath goes to UploadInfo; the endpoint, bucket,
 * key and credentials are set once in the constructor and only read back through getters.
 * OssUploader uses those values to build the object URL and sign the PUT request.
 */
package com.dravator.xinhuasdk.ossUpload.upload;

import com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthData;

/**
 * One file with its OSS target (endpoint, bucket, object key) and the STS credentials to sign with.
 */
public class OssUploadInfo extends UploadInfo {

    private String endPoint;
    private String bucketName;
    private String objectKey;
    /**
     * Null, or a missing key id or secret, sends the request unsigned.
     */
    private OssSTSAuthData authData;

    public OssUploadInfo(String filePath, String endPoint, String bucketName, String objectKey,
                         OssSTSAuthData authData) {
        super(filePath);
        this.endPoint = endPoint;
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.authData = authData;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public OssSTSAuthData getAuthData() {
        return authData;
    }
}
