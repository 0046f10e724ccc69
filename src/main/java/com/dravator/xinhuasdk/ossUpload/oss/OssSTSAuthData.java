package com.dravator.xinhuasdk.ossUpload.oss;

import com.google.gson.annotations.SerializedName;

/**
 * Temporary OSS credentials issued by STS. Apps extend this class for their own response beans;
 * Gson fills these inherited fields from either the camel-case keys or the capitalised keys that
 * STS itself uses (AccessKeyId, AccessKeySecret, SecurityToken, Expiration).
 */
public class OssSTSAuthData {

    @SerializedName(value = "accessKeyId", alternate = {"AccessKeyId"})
    private String accessKeyId;

    @SerializedName(value = "accessKeySecret", alternate = {"AccessKeySecret"})
    private String accessKeySecret;

    @SerializedName(value = "securityToken", alternate = {"SecurityToken"})
    private String securityToken;

    /**
     * Expiry time as the server sends it (STS uses ISO 8601, e.g. 2024-01-01T10:00:00Z).
     */
    @SerializedName(value = "expiration", alternate = {"Expiration"})
    private String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }
}
