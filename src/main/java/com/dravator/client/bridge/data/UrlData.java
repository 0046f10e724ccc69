package com.dravator.client.bridge.data;

/**
 * A page to open in a new window (URL-encoded), from "openNewPage".
 */
public class UrlData {
    private String url;

    public String getUrl() {
        return url;
    }
}
