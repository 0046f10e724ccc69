package com.dravator.main.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : 新闻详情
 * </pre>
 * The detail of a news item: the list fields plus the article body, the audio/video, the gallery
 * pictures, related news and the collect state. Parcelable with its own CREATOR, because detail
 * fragments receive it in their arguments; the whole object is also handed to the article page
 * script (loadNewsContent) as JSON.
 */
public class NewsDetailData extends NewsListData {
    private static final long serialVersionUID = 3360513842517935372L;

    /**
     * Article body (HTML).
     */
    private String content;
    private NewsAudioVideoBean newsAudioVideo;
    private List<NewsListData> relationNews;
    private List<PhotoData> newsAtlasLists;
    /**
     * 1 when the current user has collected the item.
     */
    private int isCollect;
    /**
     * 1 when the item may be collected.
     */
    private int supportCollect;

    public NewsDetailData() {
    }

    protected NewsDetailData(Parcel in) {
        super(in);
        content = in.readString();
        newsAudioVideo = in.readParcelable(NewsAudioVideoBean.class.getClassLoader());
        relationNews = in.createTypedArrayList(NewsListData.CREATOR);
        newsAtlasLists = in.createTypedArrayList(PhotoData.CREATOR);
        isCollect = in.readInt();
        supportCollect = in.readInt();
    }

    public static final Creator<NewsDetailData> CREATOR = new Creator<NewsDetailData>() {
        @Override
        public NewsDetailData createFromParcel(Parcel in) {
            return new NewsDetailData(in);
        }

        @Override
        public NewsDetailData[] newArray(int size) {
            return new NewsDetailData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(content);
        dest.writeParcelable(newsAudioVideo, flags);
        dest.writeTypedList(relationNews);
        dest.writeTypedList(newsAtlasLists);
        dest.writeInt(isCollect);
        dest.writeInt(supportCollect);
    }

    public String getContent() {
        return content;
    }

    public NewsAudioVideoBean getNewsAudioVideo() {
        return newsAudioVideo;
    }

    /**
     * May be null when the item has no related news.
     */
    public List<NewsListData> getRelationNews() {
        return relationNews;
    }

    public List<PhotoData> getNewsAtlasLists() {
        return newsAtlasLists;
    }

    public boolean isCollect() {
        return isCollect == 1;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isSupportCollect() {
        return supportCollect == 1;
    }

    /**
     * The audio/video URL of the detail, falling back to the list item's audioUrl, so that the
     * audio player gets a source (NewsListData itself has none).
     */
    @Override
    public String getMusicUrl() {
        if (newsAudioVideo != null && !TextUtils.isEmpty(newsAudioVideo.getUrl())) {
            return newsAudioVideo.getUrl();
        }
        return getAudioUrl();
    }

    /**
     * The media of an audio or video news item: source URL, cover image, name and description.
     */
    public static class NewsAudioVideoBean implements Parcelable {
        private String url;
        private String imgUrl;
        private String name;
        private String description;

        public NewsAudioVideoBean() {
        }

        protected NewsAudioVideoBean(Parcel in) {
            url = in.readString();
            imgUrl = in.readString();
            name = in.readString();
            description = in.readString();
        }

        public static final Creator<NewsAudioVideoBean> CREATOR = new Creator<NewsAudioVideoBean>() {
            @Override
            public NewsAudioVideoBean createFromParcel(Parcel in) {
                return new NewsAudioVideoBean(in);
            }

            @Override
            public NewsAudioVideoBean[] newArray(int size) {
                return new NewsAudioVideoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(imgUrl);
            dest.writeString(name);
            dest.writeString(description);
        }

        public String getUrl() {
            return url;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }
}
