package com.dravator.intelligentspeech.token;

/**
 * Result of TokenLoader.loadToken. Exactly one of the two methods is called per load.
 */
public interface TokenLoaderCallBack {

    /**
     * The token may be null when the service answered without one; callers then do nothing.
     */
    void onTokenLoadSuccess(Token token);

    void onTokenLoadError();
}
