/*
 * Callbacks PkView invokes after a tap on the positive or negative name.
 */
package com.dravator.xinhuasdk.widget.vote;

public interface PkListener {
    /**
     * 点击正方回调
     */
    void onSupportPositiveClick();

    /**
     * 点击反方回调
     */
    void onSupportNegativeClick();

}
