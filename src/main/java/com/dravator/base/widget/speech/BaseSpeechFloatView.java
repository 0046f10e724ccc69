/*
 * Abstract floating control bar that inflates a subclass layout, forwards live data and state to
 * subclasses, and slides itself in or out through SpeechFloatManager. Expand and shrink animate
 * the shared float window by the subclass's shrink distance. The animator listener flips `state`
 * when each slide finishes and calls the start and end hooks. When `isAutoShrink` is true, a
 * handler posts a delayed shrink message, which touches cancel on down and re-post on up or
 * cancel.
 */
package com.dravator.base.widget.speech;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * 浮动直播控制条基类，请勿直接使用
 */
public abstract class BaseSpeechFloatView extends FrameLayout {
    /**
     * 展开状态
     */
    public static final int STATE_EXPAND = 0;
    /**
     * 收缩状态
     */
    public static final int STATE_SHRINK = 1;
    /**
     * 延迟时间：控制条自动收缩延迟时间
     */
    public static final long DELAY_TIME_SHRINK = 6000;
    /**
     * handler 消息：控制条自动收缩
     */
    public static final int MESSAGE_WHAT_SHRINK = 3001;

    /**
     * Starts at 0, STATE_EXPAND, and changes only when a slide animation ends, so during a slide
     * it still holds the state before the slide.
     */
    protected int state;

    /**
     * Created in the constructor only when isAutoShrink returns true, and otherwise stays null.
     */
    protected SpeechFloatHandler speechFloatHandler;

    /**
     * Made lazily and then reused, so every slide shares one listener that reads and writes
     * `state`.
     */
    protected AnimatorListener animatorListener;

    public BaseSpeechFloatView(@NonNull Context context) {
        this(context, null);
    }

    public BaseSpeechFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSpeechFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before the handler exists, so a subclass's initWidget must not post shrink messages
        // during construction.
        init(context);
        if (isAutoShrink()) {
            speechFloatHandler = new SpeechFloatHandler(this);
        }
    }

    /**
     * 发送收缩 message
     */
    public void sendShrinkMessage() {
        // 未启用自动收缩时没有 handler
        if (speechFloatHandler == null) {
            // Without auto shrink nothing is scheduled, so the bar stays as it is until expand or
            // shrink is called directly.
            return;
        }
        Message message = speechFloatHandler.obtainMessage(MESSAGE_WHAT_SHRINK);
        speechFloatHandler.sendMessageDelayed(message, getShrinkDelayTime());
    }

    /**
     * 清除所有收缩 message
     */
    protected void clearShrinkMessages() {
        // Reached from dispatchTouchEvent only when isAutoShrink is true, which is also when the
        // constructor creates the handler.
        speechFloatHandler.removeMessages(MESSAGE_WHAT_SHRINK);
    }


    private void init(Context context) {
        // Inflates the subclass layout straight into this FrameLayout as its parent.
        inflate(context, getContentLayoutId(), this);
        initWidget(context);
    }

    /**
     * 返回动画插值器，直接复写此方法 <br/>
     * 也可以通过 {@link #getAnimatorListener} 这种方式监听动画状态
     */
    protected Interpolator getAnimatorInterpolator() {
        return new LinearInterpolator();
    }

    /**
     * 展开
     */
    protected void expand() {
        // Only a visible, shrunk bar expands; any other state makes the call do nothing.
        if (state == STATE_SHRINK && getVisibility() == VISIBLE) {
            // The distance is negated because moveSmooth subtracts dx: with distance 100 and x at
            // -100, the window animates from -100 to -100 - (-100) = 0.
            SpeechFloatManager.getInstance().moveSmooth(-getShrinkDistance(), 0, getAnimatorDuration(), getAnimatorInterpolator(),
                    getAnimatorListener());
        }
    }

    /**
     * 收缩
     */
    protected void shrink() {
        if (state == STATE_EXPAND && getVisibility() == VISIBLE) {
            // A shrink with distance 100 and x at 0 moves the window from 0 to 0 - 100 = -100,
            // sliding it left.
            SpeechFloatManager.getInstance().moveSmooth(getShrinkDistance(), 0, getAnimatorDuration(), getAnimatorInterpolator()
                    , getAnimatorListener());
        }
    }

    protected AnimatorListener getAnimatorListener() {
        if (animatorListener == null) {
            animatorListener = new AnimatorListener();
        }
        return animatorListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAutoShrink()) {
            // Down removes any pending shrink so the bar stays open while touched, and up or
            // cancel schedules a new one after getShrinkDelayTime.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    clearShrinkMessages();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    sendShrinkMessage();
                    break;
                default:
                    break;

            }
        }
        // The timer work is only a side effect; the event always goes on to the normal FrameLayout
        // dispatch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 直播开始回调
     */
    public abstract void updateSpeechData(BaseSpeechData baseSpeechData);

    /**
     * 直播状态变化
     *
     * @param speeching true 直播中
     */
    public abstract void updateSpeechState(boolean speeching);

    /**
     * 自动收缩展开的延时时间，单位 ms
     */
    protected long getShrinkDelayTime() {
        return DELAY_TIME_SHRINK;
    }

    /**
     * 展开收缩动画移动的距离 无默认值
     */
    protected abstract int getShrinkDistance();

    /**
     * 返回动画的时长 默认300ms
     */
    protected long getAnimatorDuration() {
        return 300;
    }


    /**
     * 设置布局样式，必须实现
     */
    protected abstract int getContentLayoutId();

    /**
     * 初始化View 必须实现
     */
    protected abstract void initWidget(Context context);

    /**
     * 是否启用自动收缩功能
     */
    protected boolean isAutoShrink() {
        // Defaults to false, and the constructor reads it once, so overriding it to return true is
        // what creates the handler.
        return false;
    }

    /**
     * 展开动画执行前开始回调
     */
    protected void onExpandStart() {

    }

    /**
     * 展开
     */
    protected void onExpandEnd() {

    }

    /**
     * 收缩
     */
    protected void onShrinkStart() {

    }

    /**
     * 收缩
     */
    protected void onShrinkEnd() {

    }

    /**
     * Static and holding only a weak reference, so pending delayed messages do not keep a detached
     * bar alive.
     */
    private static class SpeechFloatHandler extends Handler {
        private WeakReference<BaseSpeechFloatView> weakReference;

        public SpeechFloatHandler(BaseSpeechFloatView floatView) {
            this.weakReference = new WeakReference<>(floatView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_WHAT_SHRINK) {
                BaseSpeechFloatView baseSpeechFloatView = weakReference.get();
                if (baseSpeechFloatView != null) {
                    // Shrinks only if the view is still reachable; shrink itself then checks state
                    // and visibility.
                    baseSpeechFloatView.shrink();
                }
            }
        }
    }

    private class AnimatorListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            // The state has not flipped yet at start, so STATE_SHRINK here means an expand is
            // starting.
            if (state == STATE_SHRINK) {
                onExpandStart();
            } else {
                onShrinkStart();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Flips the state once the slide finishes, then calls the matching end hook.
            if (state == STATE_SHRINK) {
                state = STATE_EXPAND;
                onExpandEnd();
            } else {
                state = STATE_SHRINK;
                onShrinkEnd();
            }
        }
    }
}
