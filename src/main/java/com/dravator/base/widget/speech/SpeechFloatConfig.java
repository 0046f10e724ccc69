/*
 * Fluent builder for the float window's start position and for the activity classes passed to
 * FloatWindow's filter.
 */
package com.dravator.base.widget.speech;

/**
 * 音乐控制条配置类
 */
public class SpeechFloatConfig {
    private int x;
    private int y;
    /**
     * Stays null unless setHideActivities is called, and the varargs array is stored as passed.
     */
    private Class[] hideActivities;

    public static SpeechFloatConfig builder() {
        return new SpeechFloatConfig();
    }

    public SpeechFloatConfig setX(int x) {
        this.x = x;
        return this;
    }

    public SpeechFloatConfig setY(int y) {
        this.y = y;
        return this;
    }

    public SpeechFloatConfig setHideActivities(Class... activities) {
        this.hideActivities = activities;
        return this;
    }

    public Class[] getHideActivities() {
        return hideActivities;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
