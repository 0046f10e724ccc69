/*
 * Holds the fields of a submitted news item: title, body text, image list, video address with
 * cover and aspect ratio, contact phone and submitter nickname, plus numeric id and status. Each
 * setter returns the same object so a whole item can be filled in one chained expression. The
 * getters hand back exactly what was set, and any field never set stays null or zero.
 */
package com.dravator.user.mvp.model.entity.param;

import java.util.List;

public class CreateReportNewsParam {

    /**
     * detail :
     * id :
     * imageUrl : ["","",""]
     * phone :
     * status :
     * title :
     * videoImageUrl :
     * videoUrl :
     */

    private String detail;//	false	稿件内容
    /**
     * A long that stays 0 until setId is called, so an item built without an id carries 0.
     */
    private long id;//	false
    private List<String> imageUrl;//	false	图片列表
    private String phone;//	false	手机号码
    /**
     * Stays 0 until setStatus is called.
     */
    private int status;//	false
    private String title;//	false	标题
    private String videoImageUrl;//	false	视频封面
    private String videoUrl;//	false	视频地址
    private String nickName;//	是	投稿人昵称
    /**
     * Kept as a String, so whatever format the caller uses for the ratio passes through unchanged.
     */
    private String videoScale;//视频长宽比

    public String getDetail() {
        return detail;
    }

    public CreateReportNewsParam setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public long getId() {
        return id;
    }

    public CreateReportNewsParam setId(long id) {
        this.id = id;
        return this;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in this
     * object.
     */
    public CreateReportNewsParam setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public CreateReportNewsParam setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public CreateReportNewsParam setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CreateReportNewsParam setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public CreateReportNewsParam setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
        return this;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public CreateReportNewsParam setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public CreateReportNewsParam setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getVideoScale() {
        return videoScale;
    }

    public CreateReportNewsParam setVideoScale(String videoScale) {
        this.videoScale = videoScale;
        return this;
    }
}
