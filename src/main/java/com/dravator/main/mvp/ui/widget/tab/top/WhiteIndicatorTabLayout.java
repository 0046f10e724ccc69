/*
 * Inflates its own tab layout and wraps the SlidingTabLayout inside it; setViewPager is the only
 * method that acts on that inner view, binding its tabs to the given pager.
 */
package com.dravator.main.mvp.ui.widget.tab.top;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.dynamic.bean.WidgetBean;

public class WhiteIndicatorTabLayout extends LinearLayout {

    private SlidingTabLayout tabLayout;


    public WhiteIndicatorTabLayout(Context context) {
        this(context, null);
    }

    public WhiteIndicatorTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteIndicatorTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * How these tabs look is set only by the inflated layout, because no method in this class
     * changes the SlidingTabLayout's colours or text.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_sliding_tab_white_indicator, this);
        tabLayout = findViewById(R.id.tab_layout);
    }

    public void setViewPager(ViewPager viewPager) {
        tabLayout.setViewPager(viewPager);
    }

    public void setData(WidgetBean bean){
    }
}
