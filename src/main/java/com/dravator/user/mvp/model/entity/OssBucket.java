/*
 * Object-storage locations: a bucket and a directory name for images, another pair for videos, and
 * one shared host. The getters and setters only store and return the strings, which stay null
 * until set, so code that joins host, bucket and directory must check each one.
 */
package com.dravator.user.mvp.model.entity;

public class OssBucket {
	
	private String imageBucket;
	private String imageDir;
	private String videoBucket;
	private String videoDir;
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
