/*
 * Gson type token for parsing a JsEntity whose parameters are ShareData.
 */
package com.dravator.client.bridge;

import com.google.gson.reflect.TypeToken;
import com.dravator.client.bridge.data.ShareData;

public final class ShareTypeToken extends TypeToken<JsEntity<ShareData>> {
}
