// Stand-in for PictureSelector 2.2-2.4 (com.luck.picture.lib; the served v2.7.3 lacks members the app calls): only the members this app calls.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked image or video. The path is a file path or a "content://" Uri string; the picture
 * type is its mime type ("image/jpeg", "video/mp4"...); the compress path is the compressed copy
 * of an image, or null.
 */
public class LocalMedia implements Parcelable {

    private String path;
    private String compressPath;
    private String pictureType;
    private long duration;

    public LocalMedia() {
    }

    public LocalMedia(String path, String pictureType, long duration) {
        this.path = path;
        this.pictureType = pictureType;
        this.duration = duration;
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        compressPath = in.readString();
        pictureType = in.readString();
        duration = in.readLong();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    /**
     * Length of a video in milliseconds; 0 for images or when unknown.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(compressPath);
        dest.writeString(pictureType);
        dest.writeLong(duration);
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
