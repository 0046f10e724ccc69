/*
 * Gson type token for parsing a JsEntity whose parameters are a single Boolean.
 */
package com.dravator.client.bridge;

import com.google.gson.reflect.TypeToken;

public final class TouchInterceptTypeToken extends TypeToken<JsEntity<Boolean>> {
}
