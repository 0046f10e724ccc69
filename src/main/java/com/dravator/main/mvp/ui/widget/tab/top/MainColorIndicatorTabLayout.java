/*
 * Wraps a SlidingTabLayout from its own inflated layout and styles it from a WidgetBean. setData
 * applies the background colour, text size, selected and unselected text colours and the indicator
 * colour, and setViewPager binds the tabs to a pager. The two calls are independent, because the
 * inner layout is found during construction.
 */
package com.dravator.main.mvp.ui.widget.tab.top;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravator.base.util.ColorUtil;
import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.dynamic.bean.WidgetBean;

public class MainColorIndicatorTabLayout extends LinearLayout {

    private SlidingTabLayout tabLayout;

    public MainColorIndicatorTabLayout(Context context) {
        this(context, null);
    }

    public MainColorIndicatorTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainColorIndicatorTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_sliding_tab_main_color_indicator, this);
        tabLayout = findViewById(R.id.tab_layout);
    }

    /**
     * bean is dereferenced at once, so it must not be null. The background and indicator colours
     * are parsed every time, but each text colour is applied only when its string is non-empty, so
     * an empty value leaves that colour as the layout already had it.
     */
    public void setData(WidgetBean bean) {
        tabLayout.setBackgroundColor(ColorUtil.parseColor(bean.getBackgroundColor()));
        tabLayout.setTextsize(bean.getTextSize());
        if (!TextUtils.isEmpty(bean.getTextColorSelected()))
            tabLayout.setTextSelectColor(ColorUtil.parseColor(bean.getTextColorSelected()));
        if (!TextUtils.isEmpty(bean.getTextColor()))
            tabLayout.setTextUnselectColor(ColorUtil.parseColor(bean.getTextColor()));
        tabLayout.setIndicatorColor(ColorUtil.parseColor(bean.getIndicatorColor()));
    }

    public void setViewPager(ViewPager viewPager) {
        tabLayout.setViewPager(viewPager);
    }
}
