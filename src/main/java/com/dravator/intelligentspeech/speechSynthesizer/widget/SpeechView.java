/*
 * Compound control bar that inflates a layout holding play/pause, close, next and previous buttons
 * plus a title line. Each button click enters onClick, which wraps the view, the clicked View and
 * a join point in a SpeechViewOnClickClosure and hands it to ThrottleClickAspect. The body in
 * onClickAroundBody runs only when the aspect proceeds with that closure; it then maps the view id
 * to the matching SpeechOperationListener method. Close also hides the bar unless auto-close is
 * turned off.
 */
package com.dravator.intelligentspeech.speechSynthesizer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.intelligentspeech.R;
import com.dravator.intelligentspeech.speechSynthesizer.listener.SpeechOperationListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SpeechView extends LinearLayout implements View.OnClickListener {

    // Join point description of onClick, used by the click-throttling aspect
    private static JoinPoint.StaticPart onClickStaticPart;

    private ImageView mStartOrPauseBtn;
    private ImageView mCloseBtn;
    private TextView mTitleTv;
    private ImageView mNextBtn;
    private SpeechOperationListener mSpeechOperationListener;
    private ImageView mPreviousBtn;
    /**
     * Defaults to true, so the close button hides this view unless setAutoClose(false) is called.
     */
    private boolean mIsAutoClose = true;
    private Context mContext;

    static {
        // Built once per class: describes onClick as a public void method taking a View named v,
        // and this description goes into every click's join point.
        Factory factory = new Factory("SpeechView.java", SpeechView.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.dravator.intelligentspeech.speechSynthesizer.widget.SpeechView", "android.view.View", "v", "",
                        "void"), 100);
    }

    public SpeechView(Context context) {
        super(context);
        mContext = context;
        // init inflates through mContext, so each constructor must assign it first.
        init();
    }

    public SpeechView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public SpeechView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * A null or empty title is ignored and the previous text stays shown.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mTitleTv.setText(title);
    }

    /**
     * Subclasses may return another layout, but it must contain all four image ids and the title
     * id, because init calls methods on each view found.
     */
    protected int getLayoutId() {
        return R.layout.speech_controls;
    }

    private void init() {
        // Attaching to this LinearLayout makes the inflated children direct children of the bar.
        LayoutInflater.from(mContext).inflate(getLayoutId(), this, true);
        mStartOrPauseBtn = findViewById(R.id.iv_speech_control);
        mStartOrPauseBtn.setOnClickListener(this);
        mCloseBtn = findViewById(R.id.iv_speech_close);
        mCloseBtn.setOnClickListener(this);
        mTitleTv = findViewById(R.id.tv_speech_title);
        // Selected state lets a marquee-ellipsized TextView scroll long titles.
        mTitleTv.setSelected(true);
        mNextBtn = findViewById(R.id.iv_speech_next);
        mNextBtn.setOnClickListener(this);
        mPreviousBtn = findViewById(R.id.iv_speech_previous);
        mPreviousBtn.setOnClickListener(this);
    }

    public void setOnSpeechOperationListener(SpeechOperationListener listener) {
        mSpeechOperationListener = listener;
    }

    public void setAutoClose(boolean isAutoClose) {
        mIsAutoClose = isAutoClose;
    }

    /**
     * With no listener set it returns at once, so even the auto-close hide is skipped; unknown ids
     * do nothing.
     */
    static final void onClickAroundBody(SpeechView speechView, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (speechView.mSpeechOperationListener == null) return;
        if (id == R.id.iv_speech_control) {
            speechView.mSpeechOperationListener.onClickStartOrPause();
        } else if (id == R.id.iv_speech_close) {
            if (speechView.mIsAutoClose) {
                // Hidden before onClickClose runs, so the listener already sees the bar as GONE.
                speechView.setVisibility(GONE);
            }
            speechView.mSpeechOperationListener.onClickClose();
        } else if (id == R.id.iv_speech_next) {
            speechView.mSpeechOperationListener.onClickNext();
        } else if (id == R.id.iv_speech_previous) {
            speechView.mSpeechOperationListener.onClickPrevious();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point records this view as both this and target, with the clicked View as
            // its argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.throttleClick(new SpeechViewOnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable from throttleClick propagate unchanged, checked ones included,
            // without wrapping.
            throw rethrow(throwable);
        }
    }

    public ImageView getmStartOrPauseBtn() {
        return mStartOrPauseBtn;
    }

    public ImageView getmPreviousBtn() {
        return mPreviousBtn;
    }

    public ImageView getmNextBtn() {
        return mNextBtn;
    }

    public ImageView getmCloseBtn() {
        return mCloseBtn;
    }

    public TextView getmTitleTv() {
        return mTitleTv;
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
