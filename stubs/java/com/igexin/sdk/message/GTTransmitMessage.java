// Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry here): only the members this app calls.
package com.igexin.sdk.message;

import java.io.Serializable;

/**
 * A pass-through (transmission) message as handed to GTIntentService.onReceiveMessageData.
 */
public class GTTransmitMessage implements Serializable {

    private String appid;
    private String taskId;
    private String messageId;
    private String payloadId;
    private String pkgName;
    private String clientId;
    private byte[] payload;

    public GTTransmitMessage() {
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getPayloadId() {
        return payloadId;
    }

    public void setPayloadId(String payloadId) {
        this.payloadId = payloadId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
