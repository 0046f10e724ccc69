package com.dravator.intelligentspeech.token;

/**
 * Supplies the speech-service token to the synthesizer and the recognizer when they start.
 */
public interface TokenLoader {

    /**
     * Loads a token and reports it through the callback, possibly later and on another thread.
     */
    void loadToken(TokenLoaderCallBack callBack);
}
