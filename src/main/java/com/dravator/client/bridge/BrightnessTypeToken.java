/*
 * Gson type token for parsing a JsEntity whose parameters are BrightnessData.
 */
package com.dravator.client.bridge;

import com.google.gson.reflect.TypeToken;
import com.dravator.client.bridge.data.BrightnessData;

public final class BrightnessTypeToken extends TypeToken<JsEntity<BrightnessData>> {
}
