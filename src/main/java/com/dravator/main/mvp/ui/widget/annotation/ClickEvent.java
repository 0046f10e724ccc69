/*
 * Six String constants that name click events. @StringDef lets lint accept only these values
 * wherever a String is annotated with @ClickEvent, and SOURCE retention drops the annotation after
 * compilation.
 */
package com.dravator.main.mvp.ui.widget.annotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({ClickEvent.CHANNEL_MANAGER, ClickEvent.LOCATION, ClickEvent.MESSAGE_CENTER, ClickEvent.PERSONAL_CENTER, ClickEvent.SCAN, ClickEvent.SEARCH})
@Retention(RetentionPolicy.SOURCE)
public @interface ClickEvent {
    String CHANNEL_MANAGER = "openColumnEditPage";
    String SCAN = "scan";
    String MESSAGE_CENTER = "message_center";
    String LOCATION = "location";
    String PERSONAL_CENTER = "personal_center";
    String SEARCH = "search";
}
