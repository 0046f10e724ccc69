/*
 * Splash-screen advert stored in Room's splash table. It extends AdvertListData with a video
 * length and adapts the advert to BaseSplashData, serving its ad URL as both path and video path.
 * It also caps how long the splash stays and can turn itself into a NewsListData for opening the
 * linked content.
 */
package com.dravator.main.mvp.model.entity.splash;

import android.os.Parcel;

import androidx.room.Entity;

import com.dravator.base.widget.splash.BaseSplashData;
import com.dravator.main.mvp.model.entity.advert.AdvertListData;
import com.dravator.main.mvp.model.entity.advert.AdvertSkipType;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.NewsType;

@Entity(tableName = "splash")
public class SplashData extends AdvertListData implements BaseSplashData {

    private int videoLength;

    public SplashData() {
    }

    /**
     * The splash configs parcel their adverts; without its own CREATOR a SplashData would come
     * back as a plain AdvertListData (the inherited CREATOR) and lose videoLength.
     */
    protected SplashData(Parcel in) {
        // Parent fields are read first and videoLength last, mirroring writeToParcel; any other
        // order would read values into the wrong fields.
        super(in);
        videoLength = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(videoLength);
    }

    public static final Creator<SplashData> CREATOR = new Creator<SplashData>() {
        @Override
        public SplashData createFromParcel(Parcel source) {
            return new SplashData(source);
        }

        @Override
        public SplashData[] newArray(int size) {
            return new SplashData[size];
        }
    };

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    @Override
    public String getVideoPath() {
        return getAdUrl();
    }

    @Override
    public String getPath() {
        return getAdUrl();
    }

    @Override
    public int getStaySecond() {
        // For example, a video cover with length 5 and videoLength 3 returns 3. If either value is
        // 0, the length is used unchanged, and any cover type other than 2 also returns the
        // length.
        int length = getLength();
        int typeInt = getCoverType();
        // 1: image cover, 2: video cover
        if (typeInt == 1) {
            return length;
        } else if (typeInt == 2) {
            if (this.videoLength == 0 || length == 0) {
                return length;
            }
            return Math.min(length, videoLength) ;
        }
        return length;
    }

    public NewsListData getNewsListData() {
        // Builds a fresh NewsListData from the advert's ids, type, link URL and link style. The
        // type comes from the override below, WEB for link forwards, and the style is reduced to 2
        // or 3.
        NewsListData data = new NewsListData();
        data.setId(getNewsId());
        data.setObjectId(getObjectId());
        data.setType(getNewsType());
        data.setLinkUrl(getLinkUrl());
        data.setLinkStyle(getNewsLinkStyle());
        return data;
    }

    public int getNewsLinkStyle() {

        // Only link style 3 passes through; every other value, including 0, becomes 2.
        if (getLinkStyle() == 3) {
            return 3;
        }
        return 2;
    }

    @Override
    public int getNewsType() {
        // forward type 2 opens a web page
        if (getForwardType() == AdvertSkipType.LINK) {
            return NewsType.WEB;
        }
        return super.getNewsType();
    }

    @Override
    public int getVideoDuration() {
        return -1;
    }
}
