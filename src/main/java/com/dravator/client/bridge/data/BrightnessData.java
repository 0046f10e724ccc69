/*
 * Holds a brightness value as a string, read and set through a plain getter and setter.
 */
package com.dravator.client.bridge.data;

public class BrightnessData {
    private String brightness;

    public String getBrightness() {
        return brightness;
    }
    public void setBrightness(String brightness) {
        this.brightness = brightness;
    }
}
