/*
 * Single-method callback passed to share so that the host can be asked for the poster image.
 */
package com.dravator.client.callback;

import androidx.annotation.Keep;

@Keep
public interface O2OPostImageCallback {
    @Keep
    void getPostImage();
}
