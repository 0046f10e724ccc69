package com.dravator.client.bridge.data;

/**
 * The user's position sent to a page for "getLocation".
 */
public class GetLocationData {
    private double lon;
    private double lat;

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
