package com.dravator.client.bridge.data;

/**
 * The signed-in user's id, sent to a page for "getUserId".
 */
public class UserIdData {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
