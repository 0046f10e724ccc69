/*
 * Subclass of HpVideoView that adds no behaviour: the three constructors pass their arguments
 * through, and onMeasure only calls the parent's measurement.
 */
package com.dravator.base.widget.splash;

import android.content.Context;
import android.util.AttributeSet;

public class SplashVideoView extends HpVideoView {

    public SplashVideoView(Context context) {
        super(context);
    }

    public SplashVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }
}
