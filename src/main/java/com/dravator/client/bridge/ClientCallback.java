/*
 * Host callbacks for loading a URL, starting ryLogin with a redirect string, and back presses.
 */
package com.dravator.client.bridge;

import androidx.annotation.Keep;

@Keep
public interface ClientCallback {
    void loadUrl(String url);

    void ryLogin(String redirect);

    boolean onBackPressed();
}
