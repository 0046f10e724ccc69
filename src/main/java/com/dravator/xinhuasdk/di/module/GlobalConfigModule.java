/*
 * Collects the HTTP-stack options through a Builder and hands them to the dependency graph through
 * @Provides methods. build() copies every Builder field into final fields, so later setter calls
 * do not reach a built module. The base url, log level and error listener are checked or defaulted
 * when provided; the handler and the four configuration callbacks go out as set and may be null,
 * which their consumers must handle.
 */
package com.dravator.xinhuasdk.di.module;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.dravator.xinhuasdk.http.GlobalHttpHandler;
import com.dravator.xinhuasdk.http.RequestInterceptor;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import io.rx_cache2.internal.RxCache;

import me.jessyan.rxerrorhandler.listener.ResponseErrorListener;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The options a {@link com.dravator.xinhuasdk.integration.ConfigModule} sets through
 * {@link Builder}; the framework's other modules read them from here.
 */
@Module
public class GlobalConfigModule {

    private final HttpUrl mApiUrl;
    private final GlobalHttpHandler mHandler;
    private final ResponseErrorListener mErrorListener;
    private final RequestInterceptor.Level mPrintHttpLogLevel;
    private final GsonConfiguration mGsonConfiguration;
    private final RetrofitConfiguration mRetrofitConfiguration;
    private final OkhttpConfiguration mOkhttpConfiguration;
    private final RxCacheConfiguration mRxCacheConfiguration;

    /**
     * Private, so instances come only from Builder.build(); the values are copied once and never
     * change afterwards.
     */
    private GlobalConfigModule(Builder builder) {
        this.mApiUrl = builder.apiUrl;
        this.mHandler = builder.handler;
        this.mErrorListener = builder.responseErrorListener;
        this.mPrintHttpLogLevel = builder.printHttpLogLevel;
        this.mGsonConfiguration = builder.gsonConfiguration;
        this.mRetrofitConfiguration = builder.retrofitConfiguration;
        this.mOkhttpConfiguration = builder.okhttpConfiguration;
        this.mRxCacheConfiguration = builder.rxCacheConfiguration;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fails when no ConfigModule set a base url.
     */
    @Singleton
    @Provides
    HttpUrl provideBaseUrl() {
        // Checked when the url is asked for, not in build(), so a module without a url can be
        // built and only fails once a consumer such as ClientModule.provideRetrofit needs it.
        if (mApiUrl == null) {
            throw new IllegalStateException("baseurl is required: set it in ConfigModule.applyOptions");
        }
        return mApiUrl;
    }

    @Singleton
    @Provides
    @Nullable
    GlobalHttpHandler provideGlobalHttpHandler() {
        return mHandler;
    }

    /**
     * Without a listener from the app, errors are dropped.
     */
    @Singleton
    @Provides
    ResponseErrorListener provideResponseErrorListener() {
        // The fallback lambda ignores its context and throwable, so this provider never returns
        // null and the RxErrorHandler always gets a listener.
        return mErrorListener == null ? (context, t) -> {
        } : mErrorListener;
    }

    @Singleton
    @Provides
    RequestInterceptor.Level providePrintHttpLogLevel() {
        // NONE is the fallback, which makes RequestInterceptor skip both its request and its
        // response log lines.
        return mPrintHttpLogLevel == null ? RequestInterceptor.Level.NONE : mPrintHttpLogLevel;
    }

    @Singleton
    @Provides
    @Nullable
    GsonConfiguration provideGsonConfiguration() {
        return mGsonConfiguration;
    }

    @Singleton
    @Provides
    @Nullable
    RetrofitConfiguration provideRetrofitConfiguration() {
        return mRetrofitConfiguration;
    }

    @Singleton
    @Provides
    @Nullable
    OkhttpConfiguration provideOkhttpConfiguration() {
        return mOkhttpConfiguration;
    }

    /**
     * Kept for a RxCache the app may build; the framework itself builds none, since no caller
     * asks for a cache service.
     */
    @Singleton
    @Provides
    @Nullable
    RxCacheConfiguration provideRxCacheConfiguration() {
        return mRxCacheConfiguration;
    }

    /**
     * Every setter returns the builder; later calls replace earlier ones.
     */
    public static final class Builder {
        private HttpUrl apiUrl;
        private GlobalHttpHandler handler;
        private ResponseErrorListener responseErrorListener;
        private RequestInterceptor.Level printHttpLogLevel;
        private GsonConfiguration gsonConfiguration;
        private RetrofitConfiguration retrofitConfiguration;
        private OkhttpConfiguration okhttpConfiguration;
        private RxCacheConfiguration rxCacheConfiguration;

        private Builder() {
        }

        /**
         * The base url of every Retrofit service; it must parse as an http or https url.
         */
        public Builder baseurl(String baseUrl) {
            // HttpUrl.parse returns null for text it cannot read as an http or https url, for
            // instance a bare host name with no scheme; that becomes an IllegalArgumentException
            // so the error shows where the url is set.
            HttpUrl url = HttpUrl.parse(baseUrl);
            if (url == null) {
                throw new IllegalArgumentException("baseurl is not an http(s) url: " + baseUrl);
            }
            // Assigned only after a good parse, so a failed call leaves any earlier url in place.
            this.apiUrl = url;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            // Neither this nor the other setters check for null, so passing null clears an earlier
            // value and leaves the module's default handling to apply.
            this.handler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level printHttpLogLevel) {
            this.printHttpLogLevel = printHttpLogLevel;
            return this;
        }

        public Builder gsonConfiguration(GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder retrofitConfiguration(RetrofitConfiguration retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public Builder rxCacheConfiguration(RxCacheConfiguration rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        /**
         * May be called more than once; each call makes a separate module from the current field
         * values.
         */
        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }

    /**
     * Adjusts the GsonBuilder before the app's Gson is built.
     */
    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }

    /**
     * Adjusts the Retrofit.Builder after the framework's converter and call adapter are added.
     */
    public interface RetrofitConfiguration {
        /**
         * ClientModule.provideRetrofit calls this after baseUrl and client are set but before the
         * call adapter and converter are added, so it can still replace the base url or client.
         */
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    /**
     * Adjusts the OkHttpClient.Builder after the framework's interceptor is added.
     */
    public interface OkhttpConfiguration {
        /**
         * ClientModule.provideClient calls this after the timeouts and RequestInterceptor are set,
         * so interceptors added here run after RequestInterceptor in the chain, and timeouts set
         * here replace the ten-second ones.
         */
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    /**
     * Adjusts a RxCache.Builder.
     */
    public interface RxCacheConfiguration {
        void configRxCache(Context context, RxCache.Builder builder);
    }
}
