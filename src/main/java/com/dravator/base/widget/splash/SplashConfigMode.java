package com.dravator.base.widget.splash;

import java.io.Serializable;

/**
 * 启动页配置参数类
 */
public class SplashConfigMode implements Serializable {

    /**
     * Kept fixed for the serialized form. The splash fragments pass their configs as Parcelable
     * (see the subclasses' writeToParcel), since the adverts they hold are only Parcelable.
     */
    private static final long serialVersionUID = 204495887611757246L;
    /**
     * 启动页广告部分高度占全高度的比例
     */
    public final static float ADV_PARENT_HEIGHT_PERCENT = 0f;
    //启动页倒计时时间默认3秒，单位毫秒
    protected long countDownTime = 3000;

    protected int splashType = SplashBehaviourManager.SPLASH_MODE_PICTURE;

    //跳过按钮展示位置
    protected int countDownViewLocation = SplashBehaviourManager.COUNTDOWN_LOACTION_RIGHT_UP;

    //是否全屏展示
    protected boolean isFullScreen = false;

    public long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }


    public int getSplashType() {
        return splashType;
    }

    public void setSplashType(int splashType) {
        this.splashType = splashType;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public int getCountDownViewLocation() {
        return countDownViewLocation;
    }

    public void setCountDownViewLocation(int countDownViewLocation) {
        this.countDownViewLocation = countDownViewLocation;
    }
}
