/*
 * Carries one gallery picture through Android parcels. writeToParcel writes the five strings in a
 * fixed order, and the Parcel constructor, used by CREATOR, reads them back in that same order.
 */
package com.dravator.main.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <pre>
 *     desc   : 图集图片
 * </pre>
 * One picture of a photo-gallery news item. Parcelable because it travels inside NewsDetailData
 * in fragment arguments. imgWh is "width,height" in pixels and may be empty.
 */
public class PhotoData implements Parcelable {
    private String imgUrl;
    private String name;
    private String description;
    private String author;
    private String imgWh;

    public PhotoData() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; swapping two lines would put, for example,
     * the name into imgUrl.
     */
    protected PhotoData(Parcel in) {
        imgUrl = in.readString();
        name = in.readString();
        description = in.readString();
        author = in.readString();
        imgWh = in.readString();
    }

    /**
     * Used by NewsDetailData's createTypedArrayList to rebuild the gallery list.
     */
    public static final Creator<PhotoData> CREATOR = new Creator<PhotoData>() {
        @Override
        public PhotoData createFromParcel(Parcel in) {
            return new PhotoData(in);
        }

        @Override
        public PhotoData[] newArray(int size) {
            return new PhotoData[size];
        }
    };

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special contents flag is set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(author);
        dest.writeString(imgWh);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getImgWh() {
        // Returned as raw "width,height" text, possibly empty; it is not parsed here.
        return imgWh;
    }
}
