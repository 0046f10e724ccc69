/*
 * Lists the widget type strings that DynamicWidgetsFactory accepts. The source-retained annotation
 * marks String parameters meant to hold one of them.
 */
package com.dravator.main.mvp.ui.widget.dynamic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DynamicWidgetType {
    String SEARCH = "search";
    String IMAGE = "image";
    String TEXT = "text";
    String CHANNEL = "titleView";
}
