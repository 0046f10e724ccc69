package com.dravator.main.mvp.ui.widget.dynamic.bean;

import com.dravator.main.mvp.ui.widget.dynamic.DynamicWidgetType;

import java.util.Objects;

/**
 * One widget of the home header (HeaderDynamicData views / viewsMagic), read by Gson from the
 * layout config. Sizes and margins are dp, location is the row the widget goes into.
 * <p>
 * Two beans are equal when id and type match: that is what makes a widget of the magic set "the
 * same widget" as one of the normal set (DynamicFragment keys its widgets by id plus type and
 * only rebinds them), so HeaderDynamicData.showMagic is true when both sets hold the same widgets
 * in the same order, whatever their colours and texts.
 */
public class WidgetBean {

    private int id;

    @DynamicWidgetType
    private String type;

    /**
     * Row of the header, rows are laid out in order of first appearance.
     */
    private int location;

    private int width;

    private int height;

    /**
     * True: the widget takes the spare width of its row and width is ignored.
     */
    private boolean isAuto;

    private int marginLeft;

    private int marginRight;

    /**
     * Kept at 1 (opaque) when the config leaves it out.
     */
    private float alpha = 1f;

    private String backgroundColor;

    /**
     * Text of a text widget, picture of an image widget.
     */
    private String content;

    private String textColor;

    /**
     * sp, for the channel tabs; 14 when the config leaves it out.
     */
    private float textSize = 14f;

    private String textColorSelected;

    private String indicatorColor;

    /**
     * Action name, see DynamicWidgetClickListener.
     */
    private String clickEvent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isAuto() {
        return isAuto;
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public String getTextColorSelected() {
        return textColorSelected;
    }

    public void setTextColorSelected(String textColorSelected) {
        this.textColorSelected = textColorSelected;
    }

    public String getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorColor(String indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public String getClickEvent() {
        return clickEvent;
    }

    public void setClickEvent(String clickEvent) {
        this.clickEvent = clickEvent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WidgetBean that = (WidgetBean) o;
        return id == that.id && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return 31 * id + (type == null ? 0 : type.hashCode());
    }
}
