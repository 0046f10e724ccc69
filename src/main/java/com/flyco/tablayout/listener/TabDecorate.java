/*
 * Holds the settings for one decoration drawn on a tab: whether to draw it, whether it is a
 * message or an icon, its left and bottom padding, and its icon resource or message count. The
 * no-argument constructor keeps the field defaults (message type, no decoration, padding 4 and 2).
 * The full constructor sets every field at once, and the setters change single fields afterwards.
 */
package com.flyco.tablayout.listener;

import androidx.annotation.DrawableRes;

/**
 * 描述：TabDecorate 当前Tab的装饰
 */
public class TabDecorate {
    /**
     * Same value as the initial bottomPadding field, although that field is set with a literal
     * rather than from this constant.
     */
    public static final int DEFAULT_BOTTOM_PADDING = 2;
    /**
     * Same value as the initial leftPadding field, which is also set with a literal.
     */
    public static final int DEFAULT_LEFT_PADDING = 4;
    /**
     * Value 0 is also the initial tabDecorateType, so a decoration is a message unless the type is
     * changed.
     */
    public static final int TAB_DECORATE_TYPE_MESSAGE = 0;
    public static final int TAB_DECORATE_TYPE_ICON = 1;
    //MESSAGE,ICON
    private int tabDecorateType = 0;
    //是否需要装饰
    private boolean needDecorate;
    //期望的装饰离Tab左侧的Padding,默认是4dp
    private int leftPadding = 4;
    //期望装饰离Tab底部的距离,默认是2dp
    private int bottomPadding = 2;
    //装饰的ICON资源
    @DrawableRes
    private int tabIconRes;
    /**
     * Count shown by a message decoration; it is stored as given, with no range check.
     */
    private int messageNum;

    /**
     * Leaves needDecorate false, so nothing is decorated until setNeedDecorate(true) is called.
     */
    public TabDecorate() {
    }

    /**
     * Overwrites every default, including the two paddings, so callers must pass the padding
     * values explicitly.
     */
    public TabDecorate(boolean needDecorate, int tabDecorateType, int leftPadding, int bottomPadding, @DrawableRes int tabIconRes, int messageNum) {
        this.needDecorate = needDecorate;
        this.tabDecorateType = tabDecorateType;
        this.leftPadding = leftPadding;
        this.bottomPadding = bottomPadding;
        this.tabIconRes = tabIconRes;
        this.messageNum = messageNum;
    }

    public boolean isNeedDecorate() {
        return needDecorate;
    }

    public void setNeedDecorate(boolean needDecorate) {
        this.needDecorate = needDecorate;
    }

    public int getTabDecorateType() {
        return tabDecorateType;
    }

    public void setTabDecorateType(int tabDecorateType) {
        this.tabDecorateType = tabDecorateType;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public int getTabIconRes() {
        return tabIconRes;
    }

    public void setTabIconRes(int tabIconRes) {
        this.tabIconRes = tabIconRes;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }
}
