/*
 * Exposes ryLogin to page JavaScript: the raw parameter string is logged, then passed unchanged to
 * the ClientCallback if one was given.
 */
package com.dravator.client.bridge;

import android.webkit.JavascriptInterface;

import com.dravator.client.log.Logger;

public class ClientJsInterface {
    private final ClientCallback clientCallback;

    public ClientJsInterface(ClientCallback clientCallback) {
        this.clientCallback = clientCallback;
    }

    @JavascriptInterface
    public void ryLogin(String params) {
        Logger.info(params);
        if (clientCallback != null) {
            clientCallback.ryLogin(params);
        }
    }


}
