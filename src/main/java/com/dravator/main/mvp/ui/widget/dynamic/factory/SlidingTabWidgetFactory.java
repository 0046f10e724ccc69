/*
 * Tab widget. addView creates a MainColorIndicatorTabLayout, attaches it and binds it, and
 * bindView then hands the whole bean to the tab layout.
 */
package com.dravator.main.mvp.ui.widget.dynamic.factory;

import android.widget.LinearLayout;

import com.dravator.main.mvp.ui.widget.dynamic.DynamicWidget;
import com.dravator.main.mvp.ui.widget.dynamic.bean.WidgetBean;
import com.dravator.main.mvp.ui.widget.tab.top.MainColorIndicatorTabLayout;

public class SlidingTabWidgetFactory extends DynamicWidget {
    @Override
    public void addView(LinearLayout parent, WidgetBean bean) {
        super.addView(parent, bean);
        view = new MainColorIndicatorTabLayout(context);
        parent.addView(view);

        bindView(bean);
    }

    @Override
    public void bindView(WidgetBean bean) {
        // Base binding runs first, so setData receives the bean after layout params, click
        // listener, alpha and background are already applied.
        super.bindView(bean);
        ((MainColorIndicatorTabLayout) view).setData(bean);

    }
}
