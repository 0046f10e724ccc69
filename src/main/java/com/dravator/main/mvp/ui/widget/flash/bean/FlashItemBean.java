/*
 * Contract for a flash detail item, which only has to supply a title.
 */
package com.dravator.main.mvp.ui.widget.flash.bean;

public interface FlashItemBean {

    String getFlashTitle();

}
