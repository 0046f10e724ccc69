package com.dravator.intelligentspeech.token;

import android.content.Context;

/**
 * TokenLoader that reuses the last token until shortly before it expires and asks the requester
 * for a new one otherwise. When the owner is a Context the token is also kept in TokenDataSave,
 * so it survives a restart of the app.
 *
 * @param <T> the owner that set this loader up, e.g. the main activity
 */
public class BuiltInTokenLoad<T> implements TokenLoader {

    private static final String KEY_TOKEN = "built_in_token";
    /**
     * A token is renewed this many seconds before its expiry.
     */
    private static final long REFRESH_MARGIN_SECONDS = 60;

    /**
     * Application context of the owner, or null when the owner is no Context. Holding the
     * application context keeps an activity owner from leaking through the loader.
     */
    private final Context mContext;
    private final TokenRequester mRequester;
    private volatile Token mToken;

    public BuiltInTokenLoad(T owner, TokenRequester requester) {
        if (requester == null) {
            throw new IllegalArgumentException("requester is null !");
        }
        this.mContext = owner instanceof Context ? ((Context) owner).getApplicationContext() : null;
        this.mRequester = requester;
    }

    @Override
    public void loadToken(final TokenLoaderCallBack callBack) {
        Token cached = getCachedToken();
        if (cached != null && cached.isValid(REFRESH_MARGIN_SECONDS)) {
            if (callBack != null) {
                callBack.onTokenLoadSuccess(cached);
            }
            return;
        }
        mRequester.requestToken(new TokenLoaderCallBack() {
            @Override
            public void onTokenLoadSuccess(Token token) {
                if (token != null) {
                    saveToken(token);
                }
                if (callBack != null) {
                    callBack.onTokenLoadSuccess(token);
                }
            }

            @Override
            public void onTokenLoadError() {
                if (callBack != null) {
                    callBack.onTokenLoadError();
                }
            }
        });
    }

    /**
     * Drops the kept token, so the next load asks the requester again.
     */
    public void clearToken() {
        mToken = null;
        if (mContext != null) {
            TokenDataSave.saveDeviceData(mContext, KEY_TOKEN, null);
        }
    }

    private Token getCachedToken() {
        Token token = mToken;
        if (token == null && mContext != null) {
            Object saved = TokenDataSave.getDeviceData(mContext, KEY_TOKEN);
            if (saved instanceof Token) {
                token = (Token) saved;
                mToken = token;
            }
        }
        return token;
    }

    private void saveToken(Token token) {
        mToken = token;
        if (mContext != null) {
            TokenDataSave.saveDeviceData(mContext, KEY_TOKEN, token);
        }
    }

    /**
     * Fetches a new token, e.g. from the app's backend, and reports it through the callback.
     */
    public interface TokenRequester {
        void requestToken(TokenLoaderCallBack callBack);
    }
}
