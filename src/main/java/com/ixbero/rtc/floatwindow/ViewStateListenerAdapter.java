/*
 * Pass this to setViewStateListener when only some window events matter; the rest are ignored.
 */
package com.ixbero.rtc.floatwindow;

/**
 * {@link ViewStateListener} 的空实现，按需覆写
 */
public class ViewStateListenerAdapter implements ViewStateListener {

    @Override
    public void onPositionUpdate(int x, int y) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDismiss() {
    }
}
