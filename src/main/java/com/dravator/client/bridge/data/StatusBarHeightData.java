/*
 * Holds a status bar height as an int with a getter and setter; the field is zero until set.
 */
package com.dravator.client.bridge.data;

public class StatusBarHeightData {
    private int statusBarHeight;

    public int getStatusBarHeight() {
        return statusBarHeight;
    }
    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }
}
