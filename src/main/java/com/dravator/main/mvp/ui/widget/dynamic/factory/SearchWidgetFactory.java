/*
 * Search widget. addView creates an IconStartSearchView, attaches it to the parent and applies
 * only the base bindView, so the bean's content and text color are not used here.
 */
package com.dravator.main.mvp.ui.widget.dynamic.factory;

import android.widget.LinearLayout;

import com.dravator.main.mvp.ui.widget.dynamic.DynamicWidget;
import com.dravator.main.mvp.ui.widget.dynamic.bean.WidgetBean;
import com.dravator.main.mvp.ui.widget.search.IconStartSearchView;

public class SearchWidgetFactory extends DynamicWidget {
    @Override
    public void addView(LinearLayout parent, WidgetBean bean) {
        super.addView(parent, bean);
        view = new IconStartSearchView(context);
        parent.addView(view);
        bindView(bean);
    }
}
