/*
 * Bottom tab bar with an enlarged centre tab. It inflates a layout holding an EasyNavigationBar
 * and forwards data, pager binding and click listeners to it. setData puts the inner bar into
 * centre mode with its own icon size, bottom alignment and layout rule before building.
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
 * 中间加大风格
 */
public class PlusBottomNavigationBar extends LinearLayout {

    /**
     * Passed to centerIconSize for the middle tab; the unit is whatever EasyNavigationBar expects.
     */
    private static final int CENTER_TAB_IMAGE_SIZE = 48;

    private EasyNavigationBar navigationBar;

    public PlusBottomNavigationBar(Context context) {
        this(context, null);
    }

    public PlusBottomNavigationBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusBottomNavigationBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_bottom_navigation_bar_plus, this);
        navigationBar = findViewById(R.id.bottom_navigation_bar_plus);
    }

    /**
     * Null is ignored. Otherwise the steps run in this order: tab data is set, a centre tab is
     * marked, and then centre mode, the icon size, bottom alignment and layout rule 1 are set
     * before build(), so every non-null call builds the bar again.
     */
    public void setData(BottomBean bean) {
        if (bean != null) {
            navigationBar.setTabData(bean);
            navigationBar.setCenterTab();
            navigationBar.mode(EasyNavigationBar.MODE_CENTER)
                    .centerIconSize(CENTER_TAB_IMAGE_SIZE)
                    .centerAlignBottom(true)
                    .centerLayoutRule(1)
                    .build();
        }
    }

    public void setViewPager(ViewPager viewPager) {
        navigationBar.setupWithViewPager(viewPager);
    }

    public void setOnTabClickListener(EasyNavigationBar.OnTabClickListener listener) {
        navigationBar.setOnTabClickListener(listener);
    }
}
