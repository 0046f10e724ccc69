/*
 * Holds one channel record, stored as a row of the Room table "channel" keyed by id, that can also
 * be passed between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * must handle the fields in the same order and with the same types, and CREATOR rebuilds instances
 * through that constructor. Several int flags are exposed both as raw values and as booleans that
 * test for exactly 1. Subscription can be set either with a raw int or with a boolean that stores
 * 1 or 0.
 */
package com.dravator.main.mvp.model.entity.channel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 频道数据
 */
@Entity(tableName = "channel")
public class ChannelData implements Parcelable {

    /**
     * 子频道个数
     */
    private int childNum;
    /**
     * 是否删除（0未删除 *1删除）
     */
    private int deleted;
    /**
     * 是否允许频道被引用（0不允许1允许）
     */
    private int enable;
    /**
     * 频道分类（1采编频道2直播频道3专题频道4视频频道5活动频道）
     */
    private int channelType;
    /**
     * 是否固定显示在首页（0 否 1是）
     */
    private int fixed;
    /**
     * 频道图标
     */
    private String icon;
    /**
     * 频道id
     */
    @PrimaryKey
    private int id;
    /**
     * 父频道id 0表示顶级
     */
    private int parentId;
    /**
     * 层级
     */
    private int level;
    /**
     * 频道名称
     */
    private String name;
    /**
     * 最新信息条数
     */
    private int newsnum;
    /**
     * 描述
     */
    private String remark;

    /**
     * 是否展示下级频道 0否1是 没有子频道时可不选择
     */
    private int showLower;
    /**
     * 是否显示
     */
    private int showed;
    /**
     * 排序
     */
    private int sort;
    /**
     * 频道来源（1发布系统2集团UC3集团UP4集团频道5区县频道）
     */
    private int source;
    /**
     * 子类型 当频道分类为采编频道时 用来判断是否是重大主题  1是 0否
     */
    private int subType;
    /**
     * 0表示未订阅，1表示已订阅
     */
    private int subscribe;
    /**
     * 同步机位（0不同步,1同步）
     */
    private int sync;
    /**
     * 直播频道（1云集锦，2互动，3点播，4云采访,5直播，6微博，7微信 ）
     */
    private int type;

    /**
     * 跳转链接
     */
    private String linkUrl;

    /**
     * 当前位置下标
     */
    private int position;

    /**
     * 是否被操作
     */
    private boolean isEdited;

    /**
     * Leaves every int at 0, every string null and isEdited false until setters fill them.
     */
    public ChannelData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, starting with channelType
     * rather than in declaration order. Adding, removing or moving a field on one side without the
     * other shifts every later read onto the wrong value. readString returns null for a string
     * written as null, so an unset icon, name, remark or linkUrl survives the round trip.
     */
    protected ChannelData(Parcel in) {
        channelType = in.readInt();
        childNum = in.readInt();
        deleted = in.readInt();
        enable = in.readInt();
        fixed = in.readInt();
        icon = in.readString();
        id = in.readInt();
        level = in.readInt();
        name = in.readString();
        newsnum = in.readInt();
        parentId = in.readInt();
        remark = in.readString();
        showLower = in.readInt();
        showed = in.readInt();
        sort = in.readInt();
        source = in.readInt();
        subType = in.readInt();
        subscribe = in.readInt();
        sync = in.readInt();
        type = in.readInt();
        linkUrl = in.readString();
        position = in.readInt();
        // A boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        isEdited = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild ChannelData from a Parcel, and
     * ChannelDiffData uses it to read its typed lists. newArray returns an array of the requested
     * size with every slot null.
     */
    public static final Creator<ChannelData> CREATOR = new Creator<ChannelData>() {
        @Override
        public ChannelData createFromParcel(Parcel in) {
            return new ChannelData(in);
        }

        @Override
        public ChannelData[] newArray(int size) {
            return new ChannelData[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads, and ignores flags. The trailing byte
     * for isEdited must stay last to match the final read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(channelType);
        dest.writeInt(childNum);
        dest.writeInt(deleted);
        dest.writeInt(enable);
        dest.writeInt(fixed);
        dest.writeString(icon);
        dest.writeInt(id);
        dest.writeInt(level);
        dest.writeString(name);
        dest.writeInt(newsnum);
        dest.writeInt(parentId);
        dest.writeString(remark);
        dest.writeInt(showLower);
        dest.writeInt(showed);
        dest.writeInt(sort);
        dest.writeInt(source);
        dest.writeInt(subType);
        dest.writeInt(subscribe);
        dest.writeInt(sync);
        dest.writeInt(type);
        dest.writeString(linkUrl);
        dest.writeInt(position);
        dest.writeByte((byte) (isEdited ? 1 : 0));
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getChildNum() {
        return childNum;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    /**
     * True only when fixed is exactly 1, so a stored 0 or any other code such as 2 reads as not
     * fixed. getFixed returns the raw value.
     */
    public boolean isFixed() {
        return fixed == 1;
    }

    public void setFixed(int fixed) {
        this.fixed = fixed;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNewsnum() {
        return newsnum;
    }

    public void setNewsnum(int newsnum) {
        this.newsnum = newsnum;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getShowLower() {
        return showLower;
    }

    /**
     * True only when showLower is exactly 1. getShowLower and setShowLower work with the raw int.
     */
    public boolean isShowChild() {
        return showLower == 1;
    }

    public void setShowLower(int showLower) {
        this.showLower = showLower;
    }

    public int getShowed() {
        return showed;
    }

    public void setShowed(int showed) {
        this.showed = showed;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    /**
     * True only when subscribe is exactly 1. This differs from MatrixListData, where 2 means
     * subscribed.
     */
    public boolean isSubscribe() {
        return subscribe == 1;
    }

    /**
     * Stores 1 for true and 0 for false, so isSubscribe then returns the same boolean. The int
     * overload below stores its argument raw, so setSubscribe(2) makes isSubscribe return false.
     */
    public void setSubscribe(boolean isSubscribe) {
        this.subscribe = isSubscribe ? 1 : 0;
    }

    public int getFixed() {
        return fixed;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
