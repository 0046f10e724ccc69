/*
 * Report entry for a live broadcast. It extends LiveDetailData with content, cover images, stream
 * and playback addresses and several type codes, and implements MultiItemEntity so a multi-type
 * list adapter can pick a layout for each item. getItemType holds the only logic: it maps
 * reportType and the cover-image count to a layout code from 0 to 5. The isPlaying flag is a plain
 * value kept with a setter and plays no part in that choice.
 */
package com.dravator.live.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LiveReportListData extends LiveDetailData implements MultiItemEntity {
    //    内容
    private String content;
    //封面集合
    private List<String> coverImages;
    //直播id
    private String liveId;
    //直播样式
    private int liveStreamStyle;
    //通知类型
    private int noticeType;
    //回放类型
    private int playbackType;
    //类型
    private int reportType;
    //直播标题
    private String liveTitle;

    private String noticeUrl;
    //-直播详情播放地址
    private String playbackUrl;
    //推流地址
    private String pushStream;
    //资源地址
    private String resourceUrl;
    //拉流连接
    private String stream;

    private String linkUrl;
    /**
     * This is set only through setPlaying and is not read by getItemType.
     */
    private boolean isPlaying;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public List<String> getCoverImages() {
        return coverImages;
    }

    public void setCoverImages(List<String> coverImages) {
        this.coverImages = coverImages;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getLiveStreamStyle() {
        return liveStreamStyle;
    }

    public void setLiveStreamStyle(int liveStreamStyle) {
        this.liveStreamStyle = liveStreamStyle;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public int getPlaybackType() {
        return playbackType;
    }

    public void setPlaybackType(int playbackType) {
        this.playbackType = playbackType;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public String getPushStream() {
        return pushStream;
    }

    public void setPushStream(String pushStream) {
        this.pushStream = pushStream;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    //按报道类型和封面数量区分条目布局
    @Override
    public int getItemType() {
        // reportType 2 gives 5 whatever the cover images are.
        if (reportType == 2) {
            return 5;
        }
        //直播图片
        if (reportType == 1) {
            // A null cover list and an empty one both give 0, the same code an unrecognised
            // reportType gets.
            if (coverImages == null || coverImages.isEmpty()) {
                return 0;
            }
            if (coverImages.size() == 1) {
                return 1;
            }
            if (coverImages.size() == 2) {
                return 2;
            }
            // Only exactly four covers give 3. Counts of 3, 5 or more all fall through to 4; for
            // example, 3 covers give 4, 4 give 3 and 6 give 4.
            if (coverImages.size() == 4) {
                return 3;
            }
            return 4;

        }
        // Any reportType other than 1 or 2, for example 0 or 3, gives 0 without looking at the
        // covers.
        return 0;
    }
}
