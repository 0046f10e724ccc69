package com.dravator.client.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dravator.client.log.Logger;

/**
 * Opens a route to a place (GCJ-02 latitude and longitude) in the Amap or Baidu map app, through
 * the URI each app offers; nothing opens when the app is missing.
 */
public class MapSkipUtil {

    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    private MapSkipUtil() {
    }

    public static void amapRoute(Activity activity, double latitude, double longitude, String name) {
        String uri = "amapuri://route/plan/?sourceApplication=" + Uri.encode(activity.getPackageName())
                + "&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + Uri.encode(name) + "&dev=0&t=0";
        open(activity, uri, AMAP_PACKAGE);
    }

    /**
     * @param region the city to search in, or ""
     * @param name   the place's name, or ""
     */
    public static void baiduRoute(Activity activity, String region, String name, double latitude, double longitude) {
        String uri = "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude
                + "|name:" + Uri.encode(name) + "&region=" + Uri.encode(region)
                + "&coord_type=gcj02&mode=driving&src=" + Uri.encode(activity.getPackageName());
        open(activity, uri, BAIDU_PACKAGE);
    }

    private static void open(Activity activity, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("no map app " + packageName);
        }
    }
}
