/*
 * Carries the video splash settings through a Bundle. It adds Wi-Fi prefetch, mute and skip flags
 * plus the splash data to the inherited countdown, type, location and full-screen fields, and
 * flattens all of them into a Parcel and back. VideoSplashFragment.newInstance stores it in the
 * arguments and reads each value back in onCreate.
 */
package com.dravator.base.widget.splash;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ClassName VideoSplashModeConfig
 * @Description 视频启动配置
 */

public class VideoSplashModeConfig extends SplashConfigMode implements Parcelable {
    private boolean isWifiPrestrain = true;//是否wifi网络预存资源，默认需要
    private boolean isNeedMute = true;//默认需要
    private boolean isNeedSkipOut = true;//默认需要
    /**
     * Stays null unless setSplashData is called; the fragment then has no video path and plays
     * nothing.
     */
    private BaseSplashData baseSplashData;

    /**
     * Reads the base settings, the three flags and the splash data in the same order
     * writeToParcel writes them, so the two methods must change together.
     */
    protected VideoSplashModeConfig(Parcel in) {
        countDownTime = in.readLong();
        splashType = in.readInt();
        countDownViewLocation = in.readInt();
        // isFullScreen and the three fields above it come from SplashConfigMode; each flag takes
        // one byte, and any nonzero byte means true.
        isFullScreen = in.readByte() != 0;
        isWifiPrestrain = in.readByte() != 0;
        isNeedMute = in.readByte() != 0;
        isNeedSkipOut = in.readByte() != 0;
        // Read with this class's class loader; a null written by writeToParcel comes back as null.
        baseSplashData = (BaseSplashData) in.readValue(VideoSplashModeConfig.class.getClassLoader());
    }

    public VideoSplashModeConfig() {
        splashType = 18;
    }

    /**
     * The Parcelable machinery uses CREATOR to rebuild the config from the Bundle through the
     * Parcel constructor.
     */
    public static final Creator<VideoSplashModeConfig> CREATOR = new Creator<VideoSplashModeConfig>() {
        @Override
        public VideoSplashModeConfig createFromParcel(Parcel in) {
            return new VideoSplashModeConfig(in);
        }

        @Override
        public VideoSplashModeConfig[] newArray(int size) {
            return new VideoSplashModeConfig[size];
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
        dest.writeByte((byte) (isWifiPrestrain ? 1 : 0));
        dest.writeByte((byte) (isNeedMute ? 1 : 0));
        dest.writeByte((byte) (isNeedSkipOut ? 1 : 0));
        // The splash data must be Parcelable; it is rebuilt by its own class's CREATOR.
        dest.writeValue(baseSplashData);
    }

    public BaseSplashData getSplashData() {
        return baseSplashData;
    }

    public void setSplashData(BaseSplashData splashImage) {
        this.baseSplashData = splashImage;
    }

    public boolean isWifiPrestrain() {
        return isWifiPrestrain;
    }

    public void setWifiPrestrain(boolean wifiPrestrain) {
        isWifiPrestrain = wifiPrestrain;
    }

    public boolean isNeedMute() {
        return isNeedMute;
    }

    public void setNeedMute(boolean needMute) {
        isNeedMute = needMute;
    }

    public boolean isNeedSkipOut() {
        return isNeedSkipOut;
    }

    public void setNeedSkipOut(boolean needSkipOut) {
        isNeedSkipOut = needSkipOut;
    }
}
