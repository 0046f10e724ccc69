/*
 * Maps a widget type string to the DynamicWidget subclass that builds that kind of view. Each call
 * returns a new instance.
 */
package com.dravator.main.mvp.ui.widget.dynamic;

import com.dravator.main.mvp.ui.widget.dynamic.factory.ImageWidgetFactory;
import com.dravator.main.mvp.ui.widget.dynamic.factory.SearchWidgetFactory;
import com.dravator.main.mvp.ui.widget.dynamic.factory.SlidingTabWidgetFactory;
import com.dravator.main.mvp.ui.widget.dynamic.factory.TextWidgetFactory;

public class DynamicWidgetsFactory {
    public static DynamicWidget create(@DynamicWidgetType String type) throws UnSupportWidgetException {
        // CHANNEL is the string "titleView" and yields the sliding tab widget. A null type throws
        // NullPointerException, and any other unmatched string throws the checked exception, which
        // callers must handle.
        switch (type) {
            case DynamicWidgetType.TEXT:
                return new TextWidgetFactory();
            case DynamicWidgetType.IMAGE:
                return new ImageWidgetFactory();
            case DynamicWidgetType.SEARCH:
                return new SearchWidgetFactory();
            case DynamicWidgetType.CHANNEL:
                return new SlidingTabWidgetFactory();
            default:
                throw new UnSupportWidgetException("不支持组件...");
        }
    }
}
