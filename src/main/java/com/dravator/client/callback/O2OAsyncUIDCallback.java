/*
 * Passed to getUserId; the host hands the user id back through setUserId, possibly at a later
 * time.
 */
package com.dravator.client.callback;

import androidx.annotation.Keep;

@Keep
public interface O2OAsyncUIDCallback {
    @Keep
    void setUserId(String userId);
}
