/*
 * Carries the version-check answer as plain getters and setters with no logic: whether an update
 * exists, whether it is forced, and its title, notes, download address and version code.
 */
package com.dravator.base.model.entity.config;

/**
 * Answer of the version check, filled by Gson; field names are the JSON keys.
 */
public class CheckVersionData {
    /**
     * true when the installed version is the newest
     */
    private boolean noUpdate;
    private boolean forceUpdate;
    private String title;
    /**
     * 更新说明
     */
    private String content;
    private String downloadUrl;
    /**
     * 新版本号
     */
    private String versionCode;

    public boolean isNoUpdate() {
        // Gson leaves a boolean false when its key is absent, so a missing noUpdate reads as an
        // update being available.
        return noUpdate;
    }

    public void setNoUpdate(boolean noUpdate) {
        this.noUpdate = noUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getVersionCode() {
        // The version is a String, so ordering versions needs parsing; comparing the text ranks
        // "10" below "9".
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
