/*
 * Gson type token for parsing a JsEntity whose parameters are UrlData.
 */
package com.dravator.client.bridge;

import com.google.gson.reflect.TypeToken;
import com.dravator.client.bridge.data.UrlData;

public final class OpenNewPageTypeToken extends TypeToken<JsEntity<UrlData>> {
}
