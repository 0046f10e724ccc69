/*
 * Handle to one overlay window obtained from FloatWindow.get. show, hide and forceHide decide
 * whether it is on screen, and updateX and updateY move it.
 */
package com.ixbero.rtc.floatwindow;

import android.view.View;

/**
 * 一个悬浮窗。位置为屏幕像素坐标(左上角)。
 */
public interface IFloatWindow {

    /**
     * 显示悬浮窗，没有悬浮窗权限时先申请。之后随页面切换按过滤条件自动显示或隐藏。
     */
    void show();

    /**
     * 隐藏悬浮窗，直到再次 show
     */
    void hide();

    /**
     * 立即隐藏并从窗口移除，同时放弃尚未有结果的权限申请
     */
    void forceHide();

    View getView();

    int getX();

    int getY();

    void updateX(int x);

    void updateY(int y);
}
