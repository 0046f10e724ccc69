package com.dravator.xinhuasdk.di.module;

import android.app.Application;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.http.RequestInterceptor;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.listener.ResponseErrorListener;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The HTTP stack: one OkHttpClient and one Retrofit for the whole app, and the RxErrorHandler.
 */
@Module
public abstract class ClientModule {

    private static final int TIME_OUT = 10;

    @Singleton
    @Provides
    static OkHttpClient.Builder provideClientBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * The {@link RequestInterceptor} is the first application interceptor, so the app's
     * GlobalHttpHandler sees each request before the interceptors the ConfigModule adds.
     */
    @Singleton
    @Provides
    static OkHttpClient provideClient(Application application, @Nullable GlobalConfigModule.OkhttpConfiguration configuration,
                                      OkHttpClient.Builder builder, RequestInterceptor intercept) {
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(intercept);
        if (configuration != null) {
            configuration.configOkhttp(application, builder);
        }
        return builder.build();
    }

    @Singleton
    @Provides
    static Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    /**
     * The ConfigModule's configuration runs before the RxJava2 call adapter and the Gson converter
     * are added, so converters it adds are asked first.
     */
    @Singleton
    @Provides
    static Retrofit provideRetrofit(Application application, @Nullable GlobalConfigModule.RetrofitConfiguration configuration,
                                    Retrofit.Builder builder, OkHttpClient client, HttpUrl httpUrl, Gson gson) {
        builder.baseUrl(httpUrl)
                .client(client);
        if (configuration != null) {
            configuration.configRetrofit(application, builder);
        }
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build();
    }

    @Singleton
    @Provides
    static RxErrorHandler proRxErrorHandler(Application application, ResponseErrorListener listener) {
        return RxErrorHandler
                .builder()
                .with(application)
                .responseErrorListener(listener)
                .build();
    }
}
