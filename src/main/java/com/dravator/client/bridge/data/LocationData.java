package com.dravator.client.bridge.data;

/**
 * A place to route to in a map app, from a page's "openMapApplication": the app's name as
 * offered by "mapsIsInstall" and the place's latitude and longitude.
 */
public class LocationData {
    private String appName;
    private double latitude;
    private double longitude;

    public String getAppName() {
        return appName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
