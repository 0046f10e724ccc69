/*
 * Holds the text, icon, sizes, colours and click flags of one row in the bottom list dialog, with
 * setters that return the same object for chaining. The list adapter reads each field when binding
 * a row and treats a zero value as unset, swapping in its own default such as 16sp text, black
 * text, a white background or a 56dp row height.
 */
package com.dravator.base.widget.dialog;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

/**
 * 底部对话框的数据实体
 */
public class BottomData {
    /**
     * 显示的文本
     */
    private String text;
    /**
     * 图标，传入res的资源id
     */
    private int icon;
    /**
     * 图标的外边距
     */
    private int iconMargin;
    /**
     * 是否设置文本加粗
     */
    private boolean isBold;
    /**
     * 控件高度
     */
    private int height;
    /**
     * 控件文本的字体大小，注意为SP
     */
    private int textSize;
    /**
     * 控件文本的字体颜色，传入的是颜色值
     */
    private int textColor;
    /**
     * 背景颜色，传入的是颜色值
     */
    private int backgroundColor;
    /**
     * 点击变色
     */
    private int pressedColor;
    /**
     * 是否没有点击效果
     */
    private boolean noClick;
    /**
     * 是否没有选择
     */
    private boolean noChoice;


    /**
     * Every field stays at zero, false or null, so the row shows no text and the adapter uses its
     * defaults for all styling.
     */
    public BottomData() {
    }

    public BottomData(String text) {
        // An icon of 0 means no icon; the adapter then clears any compound drawable on the row.
        this(text, 0);
    }

    public BottomData(String text, @DrawableRes int icon) {
        this.text = text;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public BottomData setText(String text) {
        this.text = text;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Zero is treated as unset and becomes black, so fully transparent 0x00000000 text cannot be
     * chosen.
     */
    public BottomData setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Passed to TextView.setTextSize(float), which reads the value as sp; 0 becomes 16.
     */
    public BottomData setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Zero is treated as unset and becomes white, which also decides the pressed colour of rows
     * marked noClick.
     */
    public BottomData setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public int getPressedColor() {
        return pressedColor;
    }

    /**
     * Used only for rows that can be clicked; rows with noClick use their background colour for
     * the pressed state as well.
     */
    public BottomData setPressedColor(@ColorInt int pressedColor) {
        this.pressedColor = pressedColor;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public BottomData setIcon(@DrawableRes int icon) {
        this.icon = icon;
        return this;
    }

    public int getIconMargin() {
        return iconMargin;
    }

    /**
     * Used in pixels as the compound drawable padding between the icon and the text.
     */
    public BottomData setIconMargin(int iconMargin) {
        this.iconMargin = iconMargin;
        return this;
    }

    public int getHeight() {
        return height;
    }

    /**
     * A height in pixels; 0 becomes 56dp.
     */
    public BottomData setHeight(int height) {
        this.height = height;
        return this;
    }

    public boolean isNoClick() {
        return noClick;
    }

    /**
     * A noClick row is skipped by the dialog's click handler: no selection, no dismiss and no
     * listener call.
     */
    public BottomData setNoClick(boolean noClick) {
        this.noClick = noClick;
        return this;
    }

    public boolean isNoChoice() {
        return noChoice;
    }

    /**
     * A noChoice row never shows the check mark and never changes the selected position.
     */
    public BottomData setNoChoice(boolean noChoice) {
        this.noChoice = noChoice;
        return this;
    }

    public boolean isBold() {
        return isBold;
    }

    public BottomData setTextBold(boolean bold) {
        this.isBold = bold;
        return this;
    }
}
