/*
 * Builds and shows the picture or video splash fragment through chained calls. bindSplashView and
 * bindConfig supply the target view and the settings, the bind*SplashEvent methods supply
 * listeners, and startSplash picks the fragment by mode and hands it to SplashView.executeSplash.
 * Each fragment is created once and reused on later starts, and a listener reaches it whether it
 * is bound before or after creation. stopTimer passes the call on to whichever fragments exist.
 */
package com.dravator.base.widget.splash;

/**
 * 启动页管理器，包含：启动页内部图片和视频启动页调用封装
 */
public class SplashBehaviourManager {

    //左上，右上，左下，右下
    public static final int COUNTDOWN_LOACTION_LEFT_UP = 0;
    public static final int COUNTDOWN_LOACTION_RIGHT_UP = 1;
    public static final int COUNTDOWN_LOACTION_LEFT_BOTTOM = 2;
    public static final int COUNTDOWN_LOACTION_RIGHT_BOTTOM = 3;
    /**
     * Mode values that startSplash compares against; for any other value, startSplash only stores
     * the mode.
     */
    public static final int SPLASH_MODE_PICTURE = 17;
    public static final int SPLASH_MODE_VOIDE = 18;

    private SplashView mSplashView = null;

    private int splashMode = SPLASH_MODE_PICTURE;

    private PictureSplashFragment pictureSplashFragment = null;
    private VideoSplashFragment videoSplashFragment = null;

    private SplashConfigMode splashConfigMode = null;

    //通信监听实例
    private PictureSplashFragment.PictureSplashEvent pictureSplashEvent = null;
    private VideoSplashFragment.VideoSplashEvent videoSplashEvent = null;


    public SplashBehaviourManager bindSplashView(SplashView splashView) {
        this.mSplashView = splashView;
        return this;
    }

    public SplashBehaviourManager bindConfig(SplashConfigMode splashConfigMode) {
        this.splashConfigMode = splashConfigMode;
        return this;
    }

    public SplashBehaviourManager startSplash(final int splashMode) {
        this.splashMode = splashMode;
        if (splashMode == SPLASH_MODE_PICTURE) {
            if (splashConfigMode != null && splashConfigMode instanceof PictureSplashModeConfig) {
                // Created only on the first picture start, so a config bound later does not reach
                // an existing fragment.
                if (pictureSplashFragment == null) {
                    pictureSplashFragment = PictureSplashFragment.newInstance((PictureSplashModeConfig) splashConfigMode);
                    if (pictureSplashEvent != null) {
                        pictureSplashFragment.setPictureSplashEvent(pictureSplashEvent);
                    }
                }
                if (mSplashView != null) {
                    mSplashView.executeSplash(pictureSplashFragment);
                } else {
                    // A config of the matching class and a bound SplashView are both required; if
                    // either is missing, startSplash throws NullPointerException with a message.
                    throw new NullPointerException("you must to bind SplashView!");
                }
            } else {
                throw new NullPointerException("you must to bind pictureSplashModeConfig!");
            }

        } else if (splashMode == SPLASH_MODE_VOIDE) {
            if (splashConfigMode != null && splashConfigMode instanceof VideoSplashModeConfig) {
                if (videoSplashFragment == null) {
                    videoSplashFragment = VideoSplashFragment.newInstance((VideoSplashModeConfig) splashConfigMode);
                    if (videoSplashEvent != null) {
                        videoSplashFragment.setVideoSplashEvent(videoSplashEvent);
                    }
                }
                if (mSplashView != null) {
                    mSplashView.executeSplash(videoSplashFragment);
                } else {
                    throw new NullPointerException("you must to bind SplashView!");
                }
            } else {
                throw new NullPointerException("you must to bind videoSplashModeConfig!");
            }
        }

        return this;
    }

    /**
     * 通过配置—开始启动页
     *
     * @return
     */
    public SplashBehaviourManager startSplash() {
        if (splashConfigMode == null) {
            //默认为图片启动页
            return startSplash(SPLASH_MODE_PICTURE);
        } else {
            // Routes by the config's own splashType, so a config whose splashType does not fit its
            // class throws in startSplash(int).
            return startSplash(splashConfigMode.splashType);
        }
    }

    public SplashBehaviourManager bindPictureSplashEvent(PictureSplashFragment.PictureSplashEvent pictureSplashEvent) {
        this.pictureSplashEvent = pictureSplashEvent;
        if (pictureSplashFragment != null) {
            pictureSplashFragment.setPictureSplashEvent(this.pictureSplashEvent);
        }
        return this;
    }

    public SplashBehaviourManager bindVideoSplashEvent(VideoSplashFragment.VideoSplashEvent videoSplashEvent) {
        this.videoSplashEvent = videoSplashEvent;
        if (videoSplashFragment != null) {
            videoSplashFragment.setVideoSplashEvent(this.videoSplashEvent);
        }
        return this;
    }


    /**
     * Stops the timers of every fragment created so far; a call before any start does nothing.
     */
    public void stopTimer() {
        if (pictureSplashFragment != null) {
            pictureSplashFragment.stopTimer();
        }
        if (videoSplashFragment != null) {
            videoSplashFragment.stopTimer();
        }
    }


    public int getSplashMode() {
        return splashMode;
    }

    /**
     * Only changes the stored value; the fragment shown changes only through startSplash.
     */
    public void setSplashMode(int splashMode) {
        this.splashMode = splashMode;
    }
}
