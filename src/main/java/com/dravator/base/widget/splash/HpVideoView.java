package com.dravator.base.widget.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that fills the size its parent gives it instead of keeping the video's aspect ratio,
 * as a full-screen splash video needs. setFixedSize sets the surface buffer size to match.
 */
public class HpVideoView extends VideoView {

    public HpVideoView(Context context) {
        super(context);
    }

    public HpVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HpVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the surface buffer to width x height pixels.
     */
    public void setFixedSize(int width, int height) {
        if (width > 0 && height > 0) {
            getHolder().setFixedSize(width, height);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
