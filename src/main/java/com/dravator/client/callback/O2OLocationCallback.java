package com.dravator.client.callback;

/**
 * Abstract with a no-op default, so subclasses override only what they need.
 */
public abstract class O2OLocationCallback {

    /**
     * 异步回调：定位结果返回
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void locationResult(double latitude, double longitude) {

    }
}
