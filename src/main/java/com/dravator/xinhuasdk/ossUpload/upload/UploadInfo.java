package com.dravator.xinhuasdk.ossUpload.upload;

/**
 * What an Uploader needs to know about one file; subclasses add the target details.
 */
public class UploadInfo {

    private String filePath;

    public UploadInfo() {
    }

    public UploadInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
