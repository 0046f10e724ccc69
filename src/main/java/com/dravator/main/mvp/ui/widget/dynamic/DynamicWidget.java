/*
 * Base for widgets built from a WidgetBean inside a LinearLayout: a subclass's addView calls this
 * addView to store the parent's Context, puts its own view in the shared view field, attaches it
 * and then calls bindView, which applies layout, click handling, alpha and background from the
 * bean.
 */
package com.dravator.main.mvp.ui.widget.dynamic;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dravator.base.util.ColorUtil;
import com.dravator.main.mvp.ui.widget.dynamic.bean.WidgetBean;
import com.dravator.xinhuasdk.utils.DeviceUtils;

public abstract class DynamicWidget {

    protected View view;

    protected Context context;

    public void addView(LinearLayout parent, WidgetBean bean) {
        context = parent.getContext();
    }

    public void bindView(WidgetBean bean){
        // An auto bean gets width 0 and weight 1 (set below), so it fills the row space left over.
        // Otherwise the width is the bean's dp value in pixels. Every dp conversion needs context,
        // so addView must run first.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(bean.isAuto() ? 0 : ((int) DeviceUtils.dpToPixel(context, bean.getWidth())), (int) DeviceUtils.dpToPixel(context, bean.getHeight()));
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = ((int) DeviceUtils.dpToPixel(context, bean.getMarginLeft()));
        params.rightMargin = ((int) DeviceUtils.dpToPixel(context, bean.getMarginRight()));
        params.weight = bean.isAuto() ? 1f : 0;
        view.setLayoutParams(params);
        view.setOnClickListener(new DynamicWidgetClickListener(bean.getClickEvent()));

        view.setAlpha(bean.getAlpha());

        view.setBackgroundColor(ColorUtil.parseColor(bean.getBackgroundColor()));
    }
}
