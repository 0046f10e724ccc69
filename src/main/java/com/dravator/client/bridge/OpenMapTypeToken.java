/*
 * Gson type token for parsing a JsEntity whose parameters are LocationData.
 */
package com.dravator.client.bridge;

import com.google.gson.reflect.TypeToken;
import com.dravator.client.bridge.data.LocationData;

public final class OpenMapTypeToken extends TypeToken<JsEntity<LocationData>> {
}
