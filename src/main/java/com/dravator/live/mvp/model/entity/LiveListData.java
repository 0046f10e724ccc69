package com.dravator.live.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One live broadcast as listed by "/app/live/page", and the shared part of LiveDetailData and
 * LiveReportListData. Parcelable because the detail fragment receives its LiveDetailData as a
 * Parcelable argument; only the fields declared here are written.
 */
public class LiveListData implements Parcelable {
    private long id;
    private String title;
    /**
     * 直播类型：2 为链接直播（打开 url），其他为原生直播详情
     */
    private int type;
    private String url;
    /**
     * 直播状态(1-预告中；2-进行中；3-回放中)
     */
    private int state;
    private String coverImage;
    private String publishTime;
    private String sign;
    private String summary;
    /**
     * 评论配置：1 先审后发，3 关闭评论，其他直接发布
     */
    private int commentConfig;
    /**
     * 报名开关 1需要报名 0不需要报名
     */
    private int applyReview;
    private List<LiveGuestListData> newsAuthors;

    public LiveListData() {
    }

    protected LiveListData(Parcel in) {
        id = in.readLong();
        title = in.readString();
        type = in.readInt();
        url = in.readString();
        state = in.readInt();
        coverImage = in.readString();
        publishTime = in.readString();
        sign = in.readString();
        summary = in.readString();
        commentConfig = in.readInt();
        applyReview = in.readInt();
        newsAuthors = in.createTypedArrayList(LiveGuestListData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeInt(state);
        dest.writeString(coverImage);
        dest.writeString(publishTime);
        dest.writeString(sign);
        dest.writeString(summary);
        dest.writeInt(commentConfig);
        dest.writeInt(applyReview);
        dest.writeTypedList(newsAuthors);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveListData> CREATOR = new Creator<LiveListData>() {
        @Override
        public LiveListData createFromParcel(Parcel in) {
            return new LiveListData(in);
        }

        @Override
        public LiveListData[] newArray(int size) {
            return new LiveListData[size];
        }
    };

    /**
     * Only applyReview == 1 means the live needs a sign-up check before its detail opens.
     */
    public boolean needApply() {
        return applyReview == 1;
    }

    /**
     * The cover is what a shared live shows, for LiveDetailData's IShareData.
     */
    public String getShareImage() {
        return coverImage;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getSign() {
        return sign;
    }

    public String getSummary() {
        return summary;
    }

    public int getCommentConfig() {
        return commentConfig;
    }

    public List<LiveGuestListData> getNewsAuthors() {
        return newsAuthors;
    }
}
