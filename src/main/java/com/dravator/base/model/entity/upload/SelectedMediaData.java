/*
 * A Parcelable item for a media picker list that pairs a LocalMedia with a type flag, TYPE_ADD or
 * TYPE_MEDIA, so one list can hold real media and add entries. The Parcel constructor and
 * writeToParcel must keep the same field order: an int, then the parcelable. getPhotoPath prefers
 * the compressed file for images that are not GIFs.
 */
package com.dravator.base.model.entity.upload;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

public class SelectedMediaData implements Parcelable {
    /**
     * 添加类型
     */
    public static final int TYPE_ADD = 0x01;

    /**
     * 图片类型
     */
    public static final int TYPE_MEDIA = 0x02;

    /**
     * 媒体类型
     */
    private int mMediaType;

    /**
     * 媒体数据
     */
    private LocalMedia mMediaData;

    /**
     * Leaves the type at 0, which matches neither constant, and the media null until the setters
     * run.
     */
    public SelectedMediaData() {
    }


    public SelectedMediaData(int mediaType, LocalMedia mediaData) {
        mMediaType = mediaType;
        mMediaData = mediaData;
    }

    /**
     * Reads in the order writeToParcel writes. It uses LocalMedia's class loader so the nested
     * object can be rebuilt.
     */
    protected SelectedMediaData(Parcel in) {
        mMediaType = in.readInt();
        mMediaData = in.readParcelable(LocalMedia.class.getClassLoader());
    }

    public int getMediaType() {
        return mMediaType;
    }

    public void setMediaType(int mMediaType) {
        this.mMediaType = mMediaType;
    }

    public LocalMedia getMediaData() {
        return mMediaData;
    }

    public void setMediaData(LocalMedia mMediaData) {
        this.mMediaData = mMediaData;
    }

    public String getPhotoPath() {
        LocalMedia media = getMediaData();
        // Example: a JPEG with compress path "/c/a.jpg" returns "/c/a.jpg". A GIF, or an item with
        // an empty compress path, returns getPath(). Null media returns null.
        return media == null ? null : (!PictureMimeType.isGif(media.getPictureType()) && !TextUtils.isEmpty(media.getCompressPath())) ? media.getCompressPath() : media.getPath();
    }

    public String getVideoPath() {
        LocalMedia media = getMediaData();
        // Always the original path; no compressed path is consulted for video.
        return media == null ? null : media.getPath();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMediaType);
        // A null media is written as null and is read back as null.
        dest.writeParcelable(mMediaData, flags);
    }

    /**
     * Required by Parcelable to rebuild instances; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<SelectedMediaData> CREATOR = new Creator<SelectedMediaData>() {
        @Override
        public SelectedMediaData createFromParcel(Parcel in) {
            return new SelectedMediaData(in);
        }

        @Override
        public SelectedMediaData[] newArray(int size) {
            return new SelectedMediaData[size];
        }
    };

}
