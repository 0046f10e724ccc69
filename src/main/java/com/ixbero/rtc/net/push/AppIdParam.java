/*
 * Request body for the AppId lookup: a tenant id plus a module code fixed at WEBRTC.
 */
package com.ixbero.rtc.net.push;

/**
 * @Description 推送AppId参数
 */
class AppIdParam {
    private String tenantId;
    private String moduleCode = "WEBRTC";

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
