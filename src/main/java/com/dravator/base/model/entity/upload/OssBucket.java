/*
 * Holds the data returned by BaseApi.ossBucket, which tells uploads where to go in Alibaba Cloud
 * OSS. It carries a bucket and a folder within it for images, another pair for videos, and the OSS
 * host. The accessors do no validation, and any field stays null until it is set.
 */
package com.dravator.base.model.entity.upload;

public class OssBucket {
    /**
     * 上传图片的bucket
     */
    private String imageBucket;
    /**
     * 上传图片的bucket下的文件夹
     */
    private String imageDir;
    /**
     * 上传视频的bucket
     */
    private String videoBucket;
    /**
     * 上传视频的bucket下的文件夹
     */
    private String videoDir;
    /**
     * oss的host
     */
    private String host;

    public String getImageBucket() {
        return imageBucket;
    }

    public void setImageBucket(String imageBucket) {
        this.imageBucket = imageBucket;
    }

    public String getImageDir() {
        return imageDir;
    }

    public void setImageDir(String imageDir) {
        this.imageDir = imageDir;
    }

    public String getVideoBucket() {
        return videoBucket;
    }

    public void setVideoBucket(String videoBucket) {
        this.videoBucket = videoBucket;
    }

    public String getVideoDir() {
        return videoDir;
    }

    public void setVideoDir(String videoDir) {
        this.videoDir = videoDir;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
