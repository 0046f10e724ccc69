/*
 * Gson type token for parsing a JsEntity whose parameters are DuiBaUrlData.
 */
package com.dravator.client.bridge;

import com.google.gson.reflect.TypeToken;
import com.dravator.client.bridge.data.DuiBaUrlData;

public final class DuiBaMallTypeToken extends TypeToken<JsEntity<DuiBaUrlData>> {
}
