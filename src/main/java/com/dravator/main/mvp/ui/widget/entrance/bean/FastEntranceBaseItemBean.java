/*
 * Contract for any item whose text, image and title color an entrance can display.
 */
package com.dravator.main.mvp.ui.widget.entrance.bean;

public interface FastEntranceBaseItemBean {

    String getEntranceTitle();

    String getEntranceImage();

    String getEntranceSubTitle();

    String getTitleColor();
}
