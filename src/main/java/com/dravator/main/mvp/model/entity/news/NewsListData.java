/*
 * Holds one news list item that Gson fills from JSON, that Room stores in the read_news table
 * keyed by id, and that Android passes between components as a Parcel. Beyond plain accessors, it
 * adapts the item to several roles: a carousel entry that switches to advert data for advert
 * items, a speech/music entry, and a share target. getTitle prefers shortTitle and feeds the
 * carousel and music names, while the share title always uses the full title. The Parcel
 * constructor and writeToParcel must handle fields in the same order. The speech state methods
 * return constants and ignore what their setters receive.
 */
package com.dravator.main.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.dravator.base.base.IBaseData;
import com.dravator.base.widget.speech.BaseSpeechData;
import com.dravator.main.mvp.model.db.RoomHelper;
import com.dravator.main.mvp.model.entity.advert.AdvertListData;
import com.dravator.main.mvp.ui.widget.carousel.bean.CarouselItemBean;

import java.util.List;
import java.util.Objects;

/**
 * <pre>
 *     desc   : 新闻列表项实体类
 * </pre>
 */
@Entity(tableName = "read_news")
public class NewsListData extends BaseSpeechData implements Parcelable, RoomHelper, CarouselItemBean, IBaseData {
    private static final long serialVersionUID = -2785080516434306896L;
    private long saveTime; // 阅读时间，带毫秒
    /**
     * Room primary key of read_news; the same id is also reported as the music id, the share id
     * and the news id string.
     */
    @PrimaryKey
    private long id;
    private long objectId;
    private int type;                     // 新闻类型
    private int showType;                 // 新闻展示类型
    /**
     * Gson writes this as "title" and, when reading, also accepts "headline".
     */
    @SerializedName(value = "title", alternate = {"headline"})
    private String title;                 // 标题
    private String shortTitle;            // 短标题
    private String titleColor;            // 标题颜色
    /**
     * Read from "summary", "description" or "memo" and written back as "summary"; it is also
     * returned as the share content.
     */
    @SerializedName(value = "summary", alternate = {"description", "memo"})
    private String intro;                 // 简介
    private String showTime;              // 展示时间
    private String publishTime;           // 发布时间
    private String source;                // 来源
    private int sourceType;               // 新闻来源类型 1:cms  2:矩阵
    private String tag;                   // 标签
    private long forwardCount;            // 转发数
    private long readCount;               // 阅读数
    /**
     * Mapped to the JSON key "likeCount" instead of the field name.
     */
    @SerializedName(value = "likeCount")
    private long praiseCount;             // 点赞数
    /**
     * Mapped to the JSON key "hasLiked"; isPraise() treats only the value 1 as liked.
     */
    @SerializedName(value = "hasLiked")
    private int isPraise;
    private int supportLike;              // 是否可点赞
    private long commentCount;            // 评论数
    private int canComment;             // 是否可评论
    private int status;                 // 状态
    private String videoImage;            // 视频图片
    private String videoUrl;              // 视频地址
    private String audioImage;
    private String audioUrl;
    private String duration;              // 音、视频时长
    private int voiceBroadcast;             // 是否语音播报 1:是 0:否
    private List<String> listImg;         // 列表图
    private List<String> authors;         // 作者
    private String carouselImg;           // 头图
    private String createName;
    private long creator;
    private List<String> editors;         // 编辑
    private int enable;
    private int joinTheme;
    private String keywords;
    private int linkStyle;
    private String linkUrl;               // h5预览地址
    private String mainChannel;           // 栏目
    private String onlySpecial;           // 专属云号
    private List<String> reporters;       // 记者
    private String shareImg;              // 分享图片
    private String shareUrl;              // 分享地址
    private String shortUrl;              // 短链接地址
    private String sign;
    private String imageScale;            // 拼图比例
    private String themeTitle;            // 所属原创专题
    private int applyReview;             //申请开关 1需要审核 0不需要审核
    private String thirdId;               // 第三方id
    @Ignore
    private Object helpData;
    /**
     * Not a Room column, but it is parcelled; the carousel getters read it for advert items.
     */
    @Ignore
    private AdvertListData advertData;

    /**
     * Not stored by Room; it is parcelled as a single byte and is left out of both equals and
     * hashCode.
     */
    @Ignore
    private boolean isAdvertSkip; //广告跳过

    public long getSaveTime() {
        return saveTime;
    }

    @Override
    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getCanComment() {
        return canComment;
    }

    public void setCanComment(int canComment) {
        this.canComment = canComment;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAudioImage() {
        return audioImage;
    }

    public void setAudioImage(String audioImage) {
        this.audioImage = audioImage;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getVoiceBroadcast() {
        return voiceBroadcast;
    }

    public void setVoiceBroadcast(int voiceBroadcast) {
        this.voiceBroadcast = voiceBroadcast;
    }

    public List<String> getListImg() {
        return listImg;
    }

    public void setListImg(List<String> listImg) {
        this.listImg = listImg;
    }

    public List<String> getAuthors() {
        return authors;
    }

    public void setAuthors(List<String> authors) {
        this.authors = authors;
    }

    public String getCarouselImg() {
        return carouselImg;
    }

    public void setCarouselImg(String carouselImg) {
        this.carouselImg = carouselImg;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public long getCreator() {
        return creator;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public List<String> getEditors() {
        return editors;
    }

    public void setEditors(List<String> editors) {
        this.editors = editors;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getJoinTheme() {
        return joinTheme;
    }

    public void setJoinTheme(int joinTheme) {
        this.joinTheme = joinTheme;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getLinkStyle() {
        return linkStyle;
    }

    public void setLinkStyle(int linkStyle) {
        this.linkStyle = linkStyle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMainChannel() {
        return mainChannel;
    }

    public void setMainChannel(String mainChannel) {
        this.mainChannel = mainChannel;
    }

    public String getOnlySpecial() {
        return onlySpecial;
    }

    public void setOnlySpecial(String onlySpecial) {
        this.onlySpecial = onlySpecial;
    }

    public List<String> getReporters() {
        return reporters;
    }

    public void setReporters(List<String> reporters) {
        this.reporters = reporters;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public Object getHelpData() {
        return helpData;
    }

    public void setHelpData(Object helpData) {
        this.helpData = helpData;
    }

    public AdvertListData getAdvertData() {
        return advertData;
    }

    public void setAdvertData(AdvertListData advertData) {
        this.advertData = advertData;
    }

    public boolean isAdvertSkip() {
        return isAdvertSkip;
    }

    public void setAdvertSkip(boolean advertSkip) {
        isAdvertSkip = advertSkip;
    }

    /**
     * Advert text is used only when both checks pass. An advert-type item whose advertData is null
     * falls back to getTitle: for example shortTitle "A" and title "B" give "A".
     */
    @Override
    public String getCarouselTitle() {
        // type 1000: advert item
        if (type == NewsType.ADVERT && advertData != null)
            return advertData.getTitle();
        return getTitle();
    }

    /**
     * Uses the same switch as the title: an advert item with data shows the advert's ad URL, and
     * every other item shows carouselImg, which may be null.
     */
    @Override
    public String getCarouselImage() {
        if (type == NewsType.ADVERT && advertData != null)
            return advertData.getAdUrl();
        return getCarouselImg();
    }

    /**
     * Only the exact value 1 means review is needed; 0, the unset default, and any other value
     * return false.
     */
    public boolean needApply() {
        return applyReview == 1;
    }

    public int getApplyReview() {
        return applyReview;
    }

    public void setApplyReview(int applyReview) {
        this.applyReview = applyReview;
    }

    public String getImageScale() {
        return imageScale;
    }

    public void setImageScale(String imageScale) {
        this.imageScale = imageScale;
    }

    public String getThemeTitle() {
        return themeTitle;
    }

    public void setThemeTitle(String themeTitle) {
        this.themeTitle = themeTitle;
    }

    /**
     * Parcelable factory that the platform calls to rebuild items; it delegates to the Parcel
     * constructor and allocates arrays for bulk reads.
     */
    public static final Creator<NewsListData> CREATOR = new Creator<NewsListData>() {
        @Override
        public NewsListData createFromParcel(Parcel in) {
            return new NewsListData(in);
        }

        @Override
        public NewsListData[] newArray(int size) {
            return new NewsListData[size];
        }
    };

    /**
     * Leaves every field at its default (0, null, false) until setters, Gson or Room fill it in.
     */
    public NewsListData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later read, for example an int read where a long was
     * written. String lists come back through createStringArrayList, so a list written as null
     * reads back as null.
     */
    protected NewsListData(Parcel in) {
        saveTime = in.readLong();
        id = in.readLong();
        objectId = in.readLong();
        type = in.readInt();
        showType = in.readInt();
        title = in.readString();
        shortTitle = in.readString();
        titleColor = in.readString();
        intro = in.readString();
        showTime = in.readString();
        publishTime = in.readString();
        source = in.readString();
        sourceType = in.readInt();
        tag = in.readString();
        forwardCount = in.readLong();
        readCount = in.readLong();
        praiseCount = in.readLong();
        isPraise = in.readInt();
        supportLike = in.readInt();
        commentCount = in.readLong();
        canComment = in.readInt();
        status = in.readInt();
        videoImage = in.readString();
        videoUrl = in.readString();
        audioImage = in.readString();
        audioUrl = in.readString();
        duration = in.readString();
        voiceBroadcast = in.readInt();
        listImg = in.createStringArrayList();
        authors = in.createStringArrayList();
        carouselImg = in.readString();
        createName = in.readString();
        creator = in.readLong();
        editors = in.createStringArrayList();
        enable = in.readInt();
        joinTheme = in.readInt();
        keywords = in.readString();
        linkStyle = in.readInt();
        linkUrl = in.readString();
        mainChannel = in.readString();
        onlySpecial = in.readString();
        reporters = in.createStringArrayList();
        shareImg = in.readString();
        shareUrl = in.readString();
        shortUrl = in.readString();
        sign = in.readString();
        imageScale = in.readString();
        themeTitle = in.readString();
        applyReview = in.readInt();
        thirdId = in.readString();
        // Passes AdvertListData's class loader so the nested parcelable class can be resolved; a
        // null advertData written by writeParcelable reads back as null.
        advertData = in.readParcelable(AdvertListData.class.getClassLoader());
        // Any non-zero byte reads as true, which matches the 1/0 byte written at the end of
        // writeToParcel.
        isAdvertSkip = in.readByte() != 0;
    }

    /**
     * Returns 0 because none of the parcelled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the read order of the Parcel constructor field for field; helpData is not
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(saveTime);
        dest.writeLong(id);
        dest.writeLong(objectId);
        dest.writeInt(type);
        dest.writeInt(showType);
        dest.writeString(title);
        dest.writeString(shortTitle);
        dest.writeString(titleColor);
        dest.writeString(intro);
        dest.writeString(showTime);
        dest.writeString(publishTime);
        dest.writeString(source);
        dest.writeInt(sourceType);
        dest.writeString(tag);
        dest.writeLong(forwardCount);
        dest.writeLong(readCount);
        dest.writeLong(praiseCount);
        dest.writeInt(isPraise);
        dest.writeInt(supportLike);
        dest.writeLong(commentCount);
        dest.writeInt(canComment);
        dest.writeInt(status);
        dest.writeString(videoImage);
        dest.writeString(videoUrl);
        dest.writeString(audioImage);
        dest.writeString(audioUrl);
        dest.writeString(duration);
        dest.writeInt(voiceBroadcast);
        // writeStringList accepts null lists, and the matching createStringArrayList call turns
        // them back into null.
        dest.writeStringList(listImg);
        dest.writeStringList(authors);
        dest.writeString(carouselImg);
        dest.writeString(createName);
        dest.writeLong(creator);
        dest.writeStringList(editors);
        dest.writeInt(enable);
        dest.writeInt(joinTheme);
        dest.writeString(keywords);
        dest.writeInt(linkStyle);
        dest.writeString(linkUrl);
        dest.writeString(mainChannel);
        dest.writeString(onlySpecial);
        dest.writeStringList(reporters);
        dest.writeString(shareImg);
        dest.writeString(shareUrl);
        dest.writeString(shortUrl);
        dest.writeString(sign);
        dest.writeString(imageScale);
        dest.writeString(themeTitle);
        dest.writeInt(applyReview);
        dest.writeString(thirdId);
        dest.writeParcelable(advertData, flags);
        dest.writeByte((byte) (isAdvertSkip ? 1 : 0));
    }

    /**
     * Returns the raw title and skips the shortTitle preference that getTitle applies.
     */
    public String getRealTitle() {
        return title;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so shortTitle wins only when it has at least one
     * character; otherwise title is returned, possibly null. Carousel and music names are built
     * from this value.
     */
    public String getTitle() {
        if (!TextUtils.isEmpty(shortTitle)) {
            return shortTitle;
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(long forwardCount) {
        this.forwardCount = forwardCount;
    }

    public long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    /**
     * Only 1 counts as liked; getIsPraise returns the raw code.
     */
    public boolean isPraise() {
        return isPraise == 1;
    }

    /**
     * Only 1 allows liking; getSupportLike returns the raw code.
     */
    public boolean isSupportLike() {
        return supportLike == 1;
    }

    public void setSupportLike(int supportLike) {
        this.supportLike = supportLike;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getSupportLike() {
        return supportLike;
    }

    public long getReadCount() {
        return readCount;
    }

    public void setReadCount(long readCount) {
        this.readCount = readCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * The item's own id serves as its playback id.
     */
    @Override
    public long getMusicId() {
        return id;
    }

    /**
     * Returns the first list image, or null when listImg is null or empty; for example ["a", "b"]
     * gives "a".
     */
    @Override
    public String getMusicCover() {
        return listImg != null && !listImg.isEmpty() ? listImg.get(0) : null;
    }

    /**
     * Returns no playback URL on this path, even when audioUrl or videoUrl is set.
     */
    @Override
    public String getMusicUrl() {
        return null;
    }

    /**
     * Goes through getTitle, so a non-empty short title is used first.
     */
    @Override
    public String getMusicName() {
        return getTitle();
    }

    @Override
    public String getMusicAuthor() {
        return createName;
    }

    @Override
    public String getMusicAlbumName() {
        return null;
    }

    /**
     * The speech methods from here through setPlayHistory hold no state. Getters return null or
     * false and setters discard their argument, so setPlaying(true) is still followed by playing()
     * returning false.
     */
    @Override
    public String getSpeechContent() {
        return null;
    }

    @Override
    public void setSpeechContent(String speechContent) {

    }

    @Override
    public String getSpeechSummary() {
        return null;
    }

    @Override
    public void setSpeechSummary(String speechSummary) {

    }

    @Override
    public boolean playing() {
        return false;
    }

    @Override
    public void setPlaying(boolean playing) {

    }

    @Override
    public boolean isLock() {
        return false;
    }

    @Override
    public void setLock(boolean lock) {

    }

    @Override
    public boolean isPlayHistory() {
        return false;
    }

    @Override
    public void setPlayHistory(boolean playHistory) {

    }

    /**
     * Sharing uses the full title, unlike getTitle, which may return shortTitle.
     */
    @Override
    public String getShareTitle() {
        return title;
    }

    @Override
    public String getShareContent() {
        return intro;
    }

    @Override
    public String getShareImage() {
        return shareImg;
    }

    /**
     * Returns the id as decimal text, for example 42 gives "42"; getNewsId builds the same string.
     */
    @Override
    public String getShareId() {
        return String.valueOf(getId());
    }

    @Override
    public String getNewsId() {
        return String.valueOf(id);
    }

    @Override
    public String getNewsThirdId() {
        return thirdId;
    }

    /**
     * Returns shareUrl, the same value that getShareUrl returns.
     */
    @Override
    public String getNewsUrl() {
        return shareUrl;
    }

    /**
     * Always reports that the item is not in speech mode.
     */
    @Override
    public boolean isSpeechMode() {
        return false;
    }

    /**
     * Requires the same runtime class and a true result from the superclass's equals, then
     * compares every listed field. Strings, lists and objects go through Objects.equals, so two
     * nulls count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;
        NewsListData that = (NewsListData) obj;
        return saveTime == that.saveTime &&
                id == that.id &&
                objectId == that.objectId &&
                type == that.type &&
                showType == that.showType &&
                sourceType == that.sourceType &&
                forwardCount == that.forwardCount &&
                readCount == that.readCount &&
                praiseCount == that.praiseCount &&
                isPraise == that.isPraise &&
                supportLike == that.supportLike &&
                commentCount == that.commentCount &&
                canComment == that.canComment &&
                status == that.status &&
                voiceBroadcast == that.voiceBroadcast &&
                creator == that.creator &&
                enable == that.enable &&
                joinTheme == that.joinTheme &&
                linkStyle == that.linkStyle &&
                applyReview == that.applyReview &&
                Objects.equals(title, that.title) &&
                Objects.equals(shortTitle, that.shortTitle) &&
                Objects.equals(titleColor, that.titleColor) &&
                Objects.equals(intro, that.intro) &&
                Objects.equals(showTime, that.showTime) &&
                Objects.equals(publishTime, that.publishTime) &&
                Objects.equals(source, that.source) &&
                Objects.equals(tag, that.tag) &&
                Objects.equals(videoImage, that.videoImage) &&
                Objects.equals(videoUrl, that.videoUrl) &&
                Objects.equals(audioImage, that.audioImage) &&
                Objects.equals(audioUrl, that.audioUrl) &&
                Objects.equals(duration, that.duration) &&
                Objects.equals(listImg, that.listImg) &&
                Objects.equals(authors, that.authors) &&
                Objects.equals(carouselImg, that.carouselImg) &&
                Objects.equals(createName, that.createName) &&
                Objects.equals(editors, that.editors) &&
                Objects.equals(keywords, that.keywords) &&
                Objects.equals(linkUrl, that.linkUrl) &&
                Objects.equals(mainChannel, that.mainChannel) &&
                Objects.equals(onlySpecial, that.onlySpecial) &&
                Objects.equals(reporters, that.reporters) &&
                Objects.equals(shareImg, that.shareImg) &&
                Objects.equals(shareUrl, that.shareUrl) &&
                Objects.equals(shortUrl, that.shortUrl) &&
                Objects.equals(sign, that.sign) &&
                Objects.equals(imageScale, that.imageScale) &&
                Objects.equals(themeTitle, that.themeTitle) &&
                Objects.equals(thirdId, that.thirdId) &&
                Objects.equals(helpData, that.helpData) &&
                Objects.equals(advertData, that.advertData);
    }

    /**
     * Hashes super.hashCode plus the same fields that equals compares, so equal objects get equal
     * hashes. Every field is mutable, so changing one after the item is placed in a hash set or
     * used as a map key changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), saveTime, id, objectId, type, showType,
                title, shortTitle, titleColor,
                intro, showTime, publishTime,
                source, sourceType, tag,
                forwardCount, readCount, praiseCount,
                isPraise, supportLike, commentCount, canComment, status,
                videoImage, videoUrl,
                audioImage, audioUrl, duration, voiceBroadcast,
                listImg, authors,
                carouselImg, createName, creator, editors,
                enable, joinTheme, keywords, linkStyle,
                linkUrl, mainChannel, onlySpecial, reporters,
                shareImg, shareUrl, shortUrl,
                sign, imageScale, themeTitle, applyReview, thirdId, helpData, advertData);
    }
}
