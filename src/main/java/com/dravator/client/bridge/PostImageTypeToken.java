/*
 * Gson type token for parsing a JsEntity whose parameters are PostImageData.
 */
package com.dravator.client.bridge;

import com.google.gson.reflect.TypeToken;
import com.dravator.client.bridge.data.PostImageData;

public final class PostImageTypeToken extends TypeToken<JsEntity<PostImageData>> {
}
