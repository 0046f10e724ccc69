/*
 * Holds one submitted tip as the list reads it, filled through plain setters. The only logic is in
 * getItemType, which turns the video address and the picture list into a layout type. The video is
 * checked first, so a tip carrying both a video and pictures is shown with the video layout.
 */
package com.dravator.user.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 我的爆料列表条目
 */
public class ReportNewsData implements MultiItemEntity {

    private long id;
    //标题
    private String title;
    //内容
    private String detail;
    //创建时间
    private String createTime;
    //状态 1:待审核 2:被退回 3:通过审核
    private int status;
    //图片地址
    private List<String> imageUrl;
    //视频地址
    private String videoUrl;
    //视频封面
    private String videoImageUrl;
    //视频宽高 "宽*高"
    private String videoScale;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    /**
     * Kept as the raw "width*height" text; nothing in this class parses it.
     */
    public String getVideoScale() {
        return videoScale;
    }

    public void setVideoScale(String videoScale) {
        this.videoScale = videoScale;
    }

    /**
     * Layout type for ReportNewsListAdapter: 5 for a tip with a video; otherwise by picture count,
     * none 0, one 1, two 2, exactly four 3, any other count 4 (the grid).
     */
    @Override
    public int getItemType() {
        // An empty string counts as no video, so such a tip falls through to the picture checks;
        // for example, videoUrl "" with two pictures gives 2.
        if (videoUrl != null && videoUrl.length() > 0) {
            return 5;
        }
        // A null list and an empty one both give type 0, so a tip without pictures may leave
        // imageUrl unset.
        if (imageUrl == null || imageUrl.isEmpty()) {
            return 0;
        }
        if (imageUrl.size() == 1) {
            return 1;
        }
        if (imageUrl.size() == 2) {
            return 2;
        }
        // Three pictures skip every check and end at 4, as do five or more; for example, size 3
        // gives 4 while size 4 gives 3.
        if (imageUrl.size() == 4) {
            return 3;
        }
        return 4;
    }
}
