/*
 * Mutable record of one file's upload outcome. The four-argument constructor fills the file and
 * its target up front. OssUploader later uses the setters to record the URL, the success flag, the
 * status code and the message.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import java.io.Serializable;

/**
 * Outcome of uploading one file. It travels inside broadcast intents, so it is Serializable.
 * ossEndPoint is the endpoint exactly as given to the builder; completeResultUrl is the object's
 * URL, scheme://bucket.host/key.
 */
public class OssResult implements Serializable {

    /**
     * A fixed serialVersionUID lets an instance written into an intent still be read after
     * compatible changes to this class; changing the value makes older serialized forms
     * unreadable.
     */
    private static final long serialVersionUID = 2417263853371086153L;

    private String filePath;
    private String ossEndPoint;
    private String ossBucketName;
    private String ossObjectKey;
    /**
     * OssUploader sets this before sending, so a failed result can still carry the intended URL;
     * it stays null when the upload failed before the URL was built.
     */
    private String completeResultUrl;
    /**
     * True only after a 2xx response; errorCode then holds that status, e.g. 200, not 0.
     */
    private boolean success;
    /**
     * HTTP status of the upload, or 0 when no response came back.
     */
    private int errorCode;
    /**
     * Null on success; on failure it holds the server's message or a local reason.
     */
    private String errorMessage;

    /**
     * Leaves every field null, false or 0.
     */
    public OssResult() {
    }

    public OssResult(String filePath, String ossEndPoint, String ossBucketName, String ossObjectKey) {
        this.filePath = filePath;
        this.ossEndPoint = ossEndPoint;
        this.ossBucketName = ossBucketName;
        this.ossObjectKey = ossObjectKey;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getOssEndPoint() {
        return ossEndPoint;
    }

    public void setOssEndPoint(String ossEndPoint) {
        this.ossEndPoint = ossEndPoint;
    }

    public String getOssBucketName() {
        return ossBucketName;
    }

    public void setOssBucketName(String ossBucketName) {
        this.ossBucketName = ossBucketName;
    }

    public String getOssObjectKey() {
        return ossObjectKey;
    }

    public void setOssObjectKey(String ossObjectKey) {
        this.ossObjectKey = ossObjectKey;
    }

    public String getCompleteResultUrl() {
        return completeResultUrl;
    }

    public void setCompleteResultUrl(String completeResultUrl) {
        this.completeResultUrl = completeResultUrl;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Leaves out ossEndPoint and completeResultUrl; onTaskEachError's default log prints this
     * form.
     */
    @Override
    public String toString() {
        return "OssResult{" +
                "filePath='" + filePath + '\'' +
                ", ossBucketName='" + ossBucketName + '\'' +
                ", ossObjectKey='" + ossObjectKey + '\'' +
                ", success=" + success +
                ", errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
