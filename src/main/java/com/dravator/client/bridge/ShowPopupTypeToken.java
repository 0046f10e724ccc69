/*
 * Gson type token for parsing a JsEntity whose parameters are ShowPopupData.
 */
package com.dravator.client.bridge;

import com.google.gson.reflect.TypeToken;
import com.dravator.client.bridge.data.ShowPopupData;

public final class ShowPopupTypeToken extends TypeToken<JsEntity<ShowPopupData>> {
}
