/*
 * Normal-style bottom tab bar that inflates a layout holding an EasyNavigationBar and forwards to
 * it. setData passes the tab data and builds the bar in normal mode, setViewPager links the bar to
 * a pager, and setOnTabClickListener hands clicks over. The inner bar is looked up during
 * construction, so all three calls can be made as soon as the view exists.
 */
package com.dravator.main.mvp.ui.widget.tab.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.tab.bottom.bean.BottomBean;
import com.dravator.main.mvp.ui.widget.tab.bottom.view.EasyNavigationBar;

/**
 * 普通风格 (非凸起风格)
 */
public class CommonBottomNavigationBar extends LinearLayout {

    private EasyNavigationBar navigationBar;

    public CommonBottomNavigationBar(Context context) {
        this(context, null);
    }

    public CommonBottomNavigationBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonBottomNavigationBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_bottom_navigation_bar_common, this);
        navigationBar = findViewById(R.id.bottom_navigation_bar_common);
    }

    /**
     * A null bean returns without touching the bar; otherwise the tab data is passed first, then
     * normal mode is chosen and build() runs, so each non-null call builds the bar again.
     */
    public void setData(BottomBean bean) {
        if (bean != null) {
            navigationBar.setTabData(bean);
            navigationBar.mode(EasyNavigationBar.MODE_NORMAL).build();
        }
    }

    public void setViewPager(ViewPager viewPager) {
        navigationBar.setupWithViewPager(viewPager);
    }

    public void setOnTabClickListener(EasyNavigationBar.OnTabClickListener listener) {
        navigationBar.setOnTabClickListener(listener);
    }

}
