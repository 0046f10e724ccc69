package com.dravator.client;

import android.Manifest;
import android.app.Activity;

import com.dravator.client.ui.fragment.AbsBaseFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Answers a page's request for the location: asks the user for the location permission, tells the
 * page whether it may have the location (not remembered), then runs onDone.
 */
public class GeoPermissionHelper {

    private GeoPermissionHelper() {
    }

    public static void requestGeoPermission(AbsBaseFragment fragment, String origin,
                                            GeolocationPermissionsCallback callback, Function0<Unit> onDone) {
        Activity activity = fragment.getActivity();
        if (activity == null || callback == null) {
            if (callback != null) {
                callback.invoke(origin, false, false);
            }
            onDone.invoke();
            return;
        }
        new RxPermissions(activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    callback.invoke(origin, granted, false);
                    onDone.invoke();
                }, throwable -> {
                    callback.invoke(origin, false, false);
                    onDone.invoke();
                });
    }
}
