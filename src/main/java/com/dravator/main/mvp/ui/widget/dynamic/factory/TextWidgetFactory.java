/*
 * Text widget. addView creates a TextView, attaches it and binds it. bindView adds the bean's
 * content as text and its text color on top of the base binding.
 */
package com.dravator.main.mvp.ui.widget.dynamic.factory;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.base.util.ColorUtil;
import com.dravator.main.mvp.ui.widget.dynamic.DynamicWidget;
import com.dravator.main.mvp.ui.widget.dynamic.bean.WidgetBean;

public class TextWidgetFactory extends DynamicWidget {
    @Override
    public void addView(LinearLayout parent, WidgetBean bean) {
        super.addView(parent, bean);
        view = new TextView(context);
        parent.addView(view);
        bindView(bean);
    }

    @Override
    public void bindView(WidgetBean bean) {
        // The text color string goes through ColorUtil.parseColor, the same way the base class
        // parses the background color.
        super.bindView(bean);
        ((TextView) view).setText(bean.getContent());
        ((TextView) view).setTextColor(ColorUtil.parseColor(bean.getTextColor()));

    }
}
