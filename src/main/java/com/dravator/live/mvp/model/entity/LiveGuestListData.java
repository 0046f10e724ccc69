/*
 * Guest entry in a live broadcast's guest list, holding identity, display text and audio, video,
 * entered and joined flags, and made Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must keep identical field order and types, because a
 * Parcel stores no field names. Booleans travel as single bytes, written as 1 or 0 and read back
 * with any nonzero byte meaning true. CREATOR is the static hook Android uses to rebuild instances
 * and arrays. The public no-argument constructor leaves every field at its Java default.
 */
package com.dravator.live.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveGuestListData implements Parcelable {
    private boolean audio;
    private boolean entered;
    private String icon;
    private boolean joined;
    private String realName;
    private String nickName;
    private long userId;
    private boolean video;
    private long id;
    private String organization;
    private String position;
    private String areaDetail;

    //嘉宾用户类型
    private int userType;

    /**
     * Fields are read in exactly the order writeToParcel writes them. A new field has to go at the
     * same position in both methods, or every later value is read from the wrong place.
     */
    protected LiveGuestListData(Parcel in) {
        audio = in.readByte() != 0;
        entered = in.readByte() != 0;
        icon = in.readString();
        joined = in.readByte() != 0;
        realName = in.readString();
        nickName = in.readString();
        userId = in.readLong();
        video = in.readByte() != 0;
        id = in.readLong();
        organization = in.readString();
        position = in.readString();
        areaDetail = in.readString();
        userType = in.readInt();
    }

    public LiveGuestListData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte. For example, audio=true and entered=false write 1 and
        // then 0.
        dest.writeByte((byte) (audio ? 1 : 0));
        dest.writeByte((byte) (entered ? 1 : 0));
        dest.writeString(icon);
        dest.writeByte((byte) (joined ? 1 : 0));
        dest.writeString(realName);
        dest.writeString(nickName);
        dest.writeLong(userId);
        dest.writeByte((byte) (video ? 1 : 0));
        dest.writeLong(id);
        dest.writeString(organization);
        dest.writeString(position);
        dest.writeString(areaDetail);
        // userType is last on both sides, so a field appended after it stays aligned only if the
        // matching read is also added after readInt.
        dest.writeInt(userType);
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android the parcel carries no special objects such as file
        // descriptors.
        return 0;
    }

    /**
     * Android finds this field by its name CREATOR when unparceling. newArray only allocates and
     * leaves every slot null.
     */
    public static final Creator<LiveGuestListData> CREATOR = new Creator<LiveGuestListData>() {
        @Override
        public LiveGuestListData createFromParcel(Parcel in) {
            return new LiveGuestListData(in);
        }

        @Override
        public LiveGuestListData[] newArray(int size) {
            return new LiveGuestListData[size];
        }
    };

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAreaDetail() {
        return areaDetail;
    }

    public void setAreaDetail(String areaDetail) {
        this.areaDetail = areaDetail;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public boolean isEntered() {
        return entered;
    }

    public void setEntered(boolean entered) {
        this.entered = entered;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
