package com.dravator.user.mvp.model.entity.param;

/**
 * Bare request body of the base64 avatar upload: the file name and the Base64 image data.
 */
public class UploadAvatarParam {

    private String fileName;
    private String imgData;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getImgData() {
        return imgData;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }
}
