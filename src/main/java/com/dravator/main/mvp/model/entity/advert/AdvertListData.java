/*
 * Parcelable model of one advert: its type, media, link target, display window, status and sort,
 * plus area ids that Room skips via @Ignore. isShowing decides from status, a type-specific sort
 * rule and the start and end time strings whether the advert is visible now. writeToParcel and the
 * Parcel constructor move every field, areaIds included, in one fixed order, so the two must
 * change together.
 */
package com.dravator.main.mvp.model.entity.advert;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdvertListData implements Parcelable {

    @PrimaryKey
    private int id;
    private int type;
    private int coverType;
    private String title;
    private String adUrl;
    private int length;
    private int forwardType;
    private String linkUrl;
    private int linkStyle;
    private String remark;
    private long newsId;
    private long objectId;
    private int newsType;
    /**
     * isShowing parses this and endTime as yyyy-MM-dd HH:mm:ss in the default locale; a null value
     * or another format drops the time check.
     */
    private String startTime;
    private String endTime;
    private String tags;
    /**
     * Room skips this list, but it still travels through the Parcel.
     */
    @Ignore
    private List<Long> areaIds;
    private String shareImageUrl;
    /**
     * For LIST and CAROUSEL adverts, a negative sort makes isShowing return false.
     */
    private int sort;
    private long creator;
    private long modifier;
    /**
     * isShowing compares this with AdvertStatusType.SHOWING (2), and any other value hides the
     * advert on both of its paths.
     */
    private int validStatus;
    /**
     * 广告样式：
     *
     * ​2 4:1；
     *
     * ​3 16：9
     * */
    private int style;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCoverType() {
        return coverType;
    }

    public void setCoverType(int coverType) {
        this.coverType = coverType;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public int getForwardType() {
        return forwardType;
    }

    public void setForwardType(int forwardType) {
        this.forwardType = forwardType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getLinkStyle() {
        return linkStyle;
    }

    public void setLinkStyle(int linkStyle) {
        this.linkStyle = linkStyle;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getNewsId() {
        return newsId;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public List<Long> getAreaIds() {
        return areaIds;
    }

    public void setAreaIds(List<Long> areaIds) {
        this.areaIds = areaIds;
    }

    public long getCreator() {
        return creator;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public long getModifier() {
        return modifier;
    }

    public void setModifier(long modifier) {
        this.modifier = modifier;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public int getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(int validStatus) {
        this.validStatus = validStatus;
    }

    /**
     * Returns true only when validStatus is SHOWING, the sort rule holds and, if both times parse,
     * the current time lies strictly between them. Example: a CAROUSEL advert (type 4) with sort
     * -1 is hidden whatever its times, while a SPLASH advert (type 1) with sort -1 passes the sort
     * rule.
     */
    public boolean isShowing() {
        // A new formatter is made per call because SimpleDateFormat keeps mutable parse state and
        // is not safe to share across threads.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // 支持排序的广告要求sort不为负数
        boolean isSortValid = !isSupportSortAdvert() || sort >= 0;
        try {
            Date startAdDate = simpleDateFormat.parse(startTime);
            Date endAdDate = simpleDateFormat.parse(endTime);
            Date currentDate = new Date();
            // after and before are strict, so the advert is hidden at exactly its start or end
            // instant.
            return validStatus == AdvertStatusType.SHOWING && currentDate.after(startAdDate) && currentDate.before(endAdDate) && isSortValid;
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            // If either time string is missing or fails to parse, the time window is ignored and only status and
            // sort decide.
            return validStatus == AdvertStatusType.SHOWING && isSortValid;
        }
    }

    /**
     * Only LIST (2) and CAROUSEL (4) carry the non-negative sort requirement.
     */
    private boolean isSupportSortAdvert() {
        return AdvertType.CAROUSEL == type || AdvertType.LIST == type;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in AdvertListData(Parcel) field for field; a
        // mismatch shifts every later value.
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeInt(this.coverType);
        dest.writeString(this.title);
        dest.writeString(this.adUrl);
        dest.writeInt(this.length);
        dest.writeInt(this.forwardType);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.linkStyle);
        dest.writeString(this.remark);
        dest.writeLong(this.newsId);
        dest.writeLong(this.objectId);
        dest.writeInt(this.newsType);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.tags);
        // areaIds is written as a generic list of Long.
        dest.writeList(this.areaIds);
        dest.writeString(this.shareImageUrl);
        dest.writeInt(this.sort);
        dest.writeLong(this.creator);
        dest.writeLong(this.modifier);
        dest.writeInt(this.validStatus);
        dest.writeInt(this.style);
    }

    public AdvertListData() {
    }

    protected AdvertListData(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.coverType = in.readInt();
        this.title = in.readString();
        this.adUrl = in.readString();
        this.length = in.readInt();
        this.forwardType = in.readInt();
        this.linkUrl = in.readString();
        this.linkStyle = in.readInt();
        this.remark = in.readString();
        this.newsId = in.readLong();
        this.objectId = in.readLong();
        this.newsType = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.tags = in.readString();
        // readList appends into an existing list, so a new empty ArrayList is supplied first; the
        // Long class loader resolves the boxed elements.
        this.areaIds = new ArrayList<>();
        in.readList(this.areaIds, Long.class.getClassLoader());
        this.shareImageUrl = in.readString();
        this.sort = in.readInt();
        this.creator = in.readLong();
        this.modifier = in.readLong();
        this.validStatus = in.readInt();
        this.style = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to create typed arrays.
     */
    public static final Creator<AdvertListData> CREATOR = new Creator<AdvertListData>() {
        @Override
        public AdvertListData createFromParcel(Parcel source) {
            return new AdvertListData(source);
        }

        @Override
        public AdvertListData[] newArray(int size) {
            return new AdvertListData[size];
        }
    };
}
