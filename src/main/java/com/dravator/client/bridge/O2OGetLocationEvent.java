/*
 * Location callback tied to one getLocation request. It holds the bridge only weakly, so a pending
 * location result does not keep the interface alive. When the result arrives, it sends a
 * GetLocationData reply whose actionName is the request's callback name.
 */
package com.dravator.client.bridge;

import com.dravator.client.bridge.data.GetLocationData;
import com.dravator.client.callback.O2OLocationCallback;

import java.lang.ref.WeakReference;

class O2OGetLocationEvent extends O2OLocationCallback {
    public final WeakReference<O2OJsInterface> ownerRef;
    public final String actionName;

    public O2OGetLocationEvent(O2OJsInterface jsInterface, String actionName) {
        this.ownerRef = new WeakReference<>(jsInterface);
        this.actionName = actionName;
    }

    @Override
    public final void locationResult(double lon, double lat) {
        // If the bridge has already been collected, the result is dropped and no reply is sent.
        O2OJsInterface jsInterface = ownerRef.get();
        if (jsInterface != null) {
            JsEntity<GetLocationData> jsEntity = new JsEntity<>();
            jsEntity.setActionName(actionName);
            GetLocationData data = new GetLocationData();
            data.setLon(lon);
            data.setLat(lat);
            jsEntity.setParameters(data);
            jsInterface.nativeCallJS(jsEntity);
        }
    }

}
