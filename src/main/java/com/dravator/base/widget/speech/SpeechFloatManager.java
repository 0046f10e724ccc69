/*
 * Singleton that owns the one global float window tagged TAG_SPEECH_FLOAT and wraps FloatWindow
 * calls. `add` tears down any earlier window, builds a new one and binds PlayManager; `hide`
 * destroys the window and unbinds. Move helpers shift the window by a delta with
 * `updateX/updateY`, instantly or through an animator. Data and state updates are looked up by tag
 * and sent to the window's view when it is a BaseSpeechFloatView.
 */
package com.dravator.base.widget.speech;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.dravator.base.music.play.PlayManager;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.ixbero.rtc.floatwindow.FloatPermissionUtil;
import com.ixbero.rtc.floatwindow.FloatWindow;
import com.ixbero.rtc.floatwindow.IFloatWindow;
import com.ixbero.rtc.floatwindow.PermissionListener;
import com.ixbero.rtc.floatwindow.ViewStateListenerAdapter;

/**
 * 直播控制条管理类。<br/>
 * 直播控制条是全局的，即只能存在一个，切记。如想实现不同样式的直播控制条，则可以继承 {@link BaseSpeechFloatView} 即可
 */
public class SpeechFloatManager {
    /**
     * 通过这个 TAG 可以获取到直播控制条 {@link FloatWindow#get(String)}
     */
    public static final String TAG_SPEECH_FLOAT = "TAG_SPEECH_FLOAT";

    /**
     * Created lazily on first getInstance and kept for the process lifetime.
     */
    private static SpeechFloatManager ourInstance;

    /**
     * The bar's buttons and the sleep timer call PlayManager after the audio page that bound the
     * service is gone, so the bar holds a binding of its own while it exists.
     */
    private PlayManager.ServiceToken serviceToken;

    private SpeechFloatManager() {
    }

    /**
     * The whole method is synchronized, so only one thread at a time runs the null check and
     * creation.
     */
    public static synchronized SpeechFloatManager getInstance() {
        if (ourInstance == null) {
            synchronized (SpeechFloatManager.class) {
                if (ourInstance == null) {
                    ourInstance = new SpeechFloatManager();
                }
            }
        }
        return ourInstance;
    }

    /**
     * @see #add(BaseSpeechFloatView, SpeechFloatConfig)
     */
    public void add(BaseSpeechFloatView floatView) {
        add(floatView, null);
    }

    /**
     * 添加直播控制条
     */
    public void add(BaseSpeechFloatView floatView, SpeechFloatConfig config) {
        // Destroying the old window and releasing the old token first keeps at most one bar and
        // one service binding at a time.
        this.hide();
        buildFloatWindow(floatView, config);
        // Binds with the application context, so the binding is not tied to the activity that
        // added the bar; hide releases it.
        serviceToken = PlayManager.bindToService(floatView.getContext().getApplicationContext(), null);
    }

    /**
     * 显示直播控制条
     */
    public void show() {
        IFloatWindow floatWindow = FloatWindow.get(TAG_SPEECH_FLOAT);
        if (floatWindow != null) {
            floatWindow.show();
        }
    }

    /**
     * 移除直播控制条
     */
    public void hide() {
        IFloatWindow floatWindow = FloatWindow.get(TAG_SPEECH_FLOAT);
        if (floatWindow != null) {
            floatWindow.forceHide();
            FloatWindow.destroy(TAG_SPEECH_FLOAT);
        }
        // Runs even when no window was found, so each hide releases whatever token add stored.
        PlayManager.unbindFromService(serviceToken);
        serviceToken = null;
    }

    /**
     * 构建直播控制条
     */
    private void buildFloatWindow(BaseSpeechFloatView floatView, SpeechFloatConfig config) {
        // With no config, x is 0 and y is screen height minus DeviceUtils.dpToPixel of 200; with
        // height 1920 and a converted value of 600, y is 1320.
        FloatWindow.
                with(floatView.getContext().getApplicationContext())
                .setView(floatView)
                .setX(config == null ? 0 : config.getX())
                .setY(config == null ? (int) (
                        DeviceUtils.getScreenHeight(floatView.getContext()) - DeviceUtils.dpToPixel(floatView.getContext(), 200))
                        : config.getY())
                .setTag(TAG_SPEECH_FLOAT)
                .setDesktopShow(false)
                .setFilter(false, config == null ? new Class[0] : config.getHideActivities())
                .setMoveType(FloatWindow.MOVE_TYPE_FIXED)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail() {
                        // A denied overlay permission tears the bar down and releases its service
                        // binding through hide.
                        hide();
                    }
                })
                .setViewStateListener(new ViewStateListenerAdapter() {
                    // A new listener is built for each window, so each newly added bar schedules
                    // its auto shrink once, on its first show with permission.
                    boolean isFirst = true;

                    @Override
                    public void onShow() {
                        super.onShow();
                        // Shows before permission is granted leave isFirst true, so the shrink is
                        // scheduled on the first show after permission.
                        if (isFirst && FloatPermissionUtil.hasPermission(floatView.getContext())) {//已获取权限, 且是第一次show
                            isFirst = false;
                            IFloatWindow floatWindow = FloatWindow.get(TAG_SPEECH_FLOAT);
                            if (floatWindow != null) {
                                View view = floatWindow.getView();
                                if (view instanceof BaseSpeechFloatView) {
                                    ((BaseSpeechFloatView) view).sendShrinkMessage();//发送自动收缩消息
                                }
                            }
                        }
                    }
                })
                .build();
    }

    /**
     * The delta is subtracted: move(10, 0) with x at 50 puts the window at 40.
     */
    public void move(int dx, int dy) {
        IFloatWindow floatWindow = FloatWindow.get(TAG_SPEECH_FLOAT);
        if (floatWindow != null) {
            int x = floatWindow.getX();
            int y = floatWindow.getY();
            floatWindow.updateX(x - dx);
            floatWindow.updateY(y - dy);
        }
    }

    public void moveSmooth(int dx, int dy) {
        moveSmooth(dx, dy, 300);
    }

    public void moveSmooth(int dx, int dy, long duration) {
        moveSmooth(dx, dy, duration, new LinearInterpolator());
    }

    public void moveSmooth(int dx, int dy, long duration, Interpolator interpolator) {
        moveSmooth(dx, dy, duration, interpolator, null);
    }

    public void moveSmooth(int dx, int dy, long duration, Interpolator interpolator, AnimatorListenerAdapter animatorListenerAdapter) {
        final IFloatWindow floatWindow = FloatWindow.get(TAG_SPEECH_FLOAT);
        if (floatWindow != null) {
            int x = floatWindow.getX();
            int y = floatWindow.getY();
            // Animates from the current position to the current position minus the delta, matching
            // move.
            PropertyValuesHolder xPValuesHolder = PropertyValuesHolder.ofInt("x", x, x - dx);
            PropertyValuesHolder yPValuesHolder = PropertyValuesHolder.ofInt("y", y, y - dy);
            ValueAnimator valueAnimator = ObjectAnimator.ofPropertyValuesHolder(xPValuesHolder, yPValuesHolder);
            valueAnimator.setDuration(duration);
            valueAnimator.setInterpolator(interpolator);
            if (animatorListenerAdapter != null) {
                // Added before start, so the listener receives onAnimationStart and onAnimationEnd
                // for this slide.
                valueAnimator.addListener(animatorListenerAdapter);
            }
            // No target object is set, so each frame's "x" and "y" values are written to the
            // window here.
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int x1 = (int) animation.getAnimatedValue("x");
                    int y1 = (int) animation.getAnimatedValue("y");
                    floatWindow.updateX(x1);
                    floatWindow.updateY(y1);
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * 更新直播数据
     */
    public void updateSpeechData(BaseSpeechData speechData) {
        // Does nothing when no bar exists or its view is not a BaseSpeechFloatView.
        IFloatWindow floatWindow = FloatWindow.get(TAG_SPEECH_FLOAT);
        if (floatWindow != null) {
            View view = floatWindow.getView();
            if (view instanceof BaseSpeechFloatView) {
                ((BaseSpeechFloatView) view).updateSpeechData(speechData);
            }
        }
    }

    /**
     * 更新直播状态
     */
    public void updateSpeechState(boolean speeching) {
        // Same lookup as updateSpeechData, and likewise does nothing without a matching bar.
        IFloatWindow floatWindow = FloatWindow.get(TAG_SPEECH_FLOAT);
        if (floatWindow != null) {
            View view = floatWindow.getView();
            if (view instanceof BaseSpeechFloatView) {
                ((BaseSpeechFloatView) view).updateSpeechState(speeching);
            }
        }
    }
}
