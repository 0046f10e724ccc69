/*
 * Picture-mode splash settings: the base SplashConfigMode fields plus the advert list. The whole
 * config travels as a Parcelable, which lets PictureSplashFragment receive it through its
 * arguments.
 */
package com.dravator.base.widget.splash;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片启动页配置类
 */
public class PictureSplashModeConfig extends SplashConfigMode implements Parcelable {

    /**
     * Null on a config built with the default constructor until setAdverts runs;
     * PictureSplashFragment turns null or empty into an empty list.
     */
    private List<? extends BaseSplashData> adverts;


    /**
     * Reads back, in the same order, what writeToParcel writes: the base settings, then the
     * adverts (each one rebuilt by its own class's CREATOR, so they must be Parcelable).
     */
    protected PictureSplashModeConfig(Parcel in) {
        countDownTime = in.readLong();
        splashType = in.readInt();
        countDownViewLocation = in.readInt();
        isFullScreen = in.readByte() != 0;
        List<BaseSplashData> list = new ArrayList<>();
        in.readList(list, PictureSplashModeConfig.class.getClassLoader());
        adverts = list;
    }

    public List<? extends BaseSplashData> getAdverts() {
        return adverts;
    }

    public void setAdverts(List<? extends BaseSplashData> adverts) {
        this.adverts = adverts;
    }

    /**
     * Sets picture mode, so SplashBehaviourManager.startSplash() with no argument routes this
     * config to the picture fragment.
     */
    public PictureSplashModeConfig() {
        splashType = SplashBehaviourManager.SPLASH_MODE_PICTURE;
    }

    public static final Creator<PictureSplashModeConfig> CREATOR = new Creator<PictureSplashModeConfig>() {
        @Override
        public PictureSplashModeConfig createFromParcel(Parcel in) {
            return new PictureSplashModeConfig(in);
        }

        @Override
        public PictureSplashModeConfig[] newArray(int size) {
            return new PictureSplashModeConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(countDownTime);
        dest.writeInt(splashType);
        dest.writeInt(countDownViewLocation);
        dest.writeByte((byte) (isFullScreen ? 1 : 0));
        // Field order must match the Parcel constructor exactly. writeList needs each advert to be
        // a type Parcel can write, such as a Parcelable.
        dest.writeList(adverts);
    }
}
