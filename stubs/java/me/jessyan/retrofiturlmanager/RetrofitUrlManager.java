// Stand-in for the retrofit-url-manager library (not served by any registry here): only the members this app calls.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

/**
 * The app never switches base urls at run time, so the builder is returned unchanged.
 */
public final class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
