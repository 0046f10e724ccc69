package com.dravator.client;

/**
 * Told how far the page has loaded.
 */
public interface OnProgressChangedListener {

    /**
     * @param progress 0 to 100
     */
    void onProgressChanged(int progress);
}
