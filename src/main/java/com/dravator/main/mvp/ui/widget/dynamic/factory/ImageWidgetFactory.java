/*
 * Image widget. addView creates an ImageView as the shared view, attaches it to the parent and
 * binds it. bindView applies the base layout and click setup, then has ImageLoader load the bean's
 * content into the ImageView.
 */
package com.dravator.main.mvp.ui.widget.dynamic.factory;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravator.main.mvp.ui.widget.dynamic.DynamicWidget;
import com.dravator.main.mvp.ui.widget.dynamic.bean.WidgetBean;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

public class ImageWidgetFactory extends DynamicWidget {
    @Override
    public void addView(LinearLayout parent, WidgetBean bean) {
        super.addView(parent, bean);
        view = new ImageView(context);
        parent.addView(view);
        bindView(bean);
    }

    @Override
    public void bindView(WidgetBean bean) {
        super.bindView(bean);
        ImageLoader.with(context).load(bean.getContent()).into(((ImageView) view));

    }
}
