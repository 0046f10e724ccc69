/*
 * Configures the app's network stack and registers its lifecycle callbacks with the framework
 * through ConfigModule. applyOptions sets the base URL, turns HTTP logging off, and installs the
 * token-handling GlobalHttpHandlerImpl and the error listener. It also adjusts the Gson, Retrofit,
 * OkHttp and RxCache builders through callbacks handed to the framework builder. Each inject
 * method adds exactly one app, activity or fragment lifecycle callback to the list it receives.
 */
package com.dravator.base.config;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.GsonBuilder;
import com.dravator.base.config.converter.StringConverterFactory;
import com.dravator.xinhuasdk.base.delegate.AppLifecycles;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule;
import com.dravator.xinhuasdk.http.RequestInterceptor;
import com.dravator.xinhuasdk.integration.ConfigModule;

import io.rx_cache2.internal.RxCache;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * {@link ConfigModule} 的实现类, 可以给框架配置一些参数
 */
public final class GlobalConfiguration implements ConfigModule {

    /**
     * The backend; web pages on its host are the app's own.
     */
    public static final String BASE_URL = "https://api.example//";

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        builder
                .printHttpLogLevel(RequestInterceptor.Level.NONE)
                .baseurl(BASE_URL)
                .globalHttpHandler(new GlobalHttpHandlerImpl(context))
                .responseErrorListener(new ResponseErrorListenerImpl())
                .gsonConfiguration((Context mContext, GsonBuilder gsonBuilder) -> {
                    gsonBuilder
                            .serializeNulls()//支持序列化null的参数
                            .enableComplexMapKeySerialization();//支持将序列化key为object的map,默认只能序列化key为string的map
                })
                .retrofitConfiguration((Context mContext, Retrofit.Builder retrofitBuilder) -> {
                    // Adds a String converter factory. Retrofit tries its converter factories in
                    // the order they were added and uses the first one that can handle a type.
                    retrofitBuilder.addConverterFactory(StringConverterFactory.create());
                })
                .okhttpConfiguration((Context mContext, OkHttpClient.Builder okHttpBuilder) -> {
                    //自定义配置 Okhttp 的参数
                    okHttpBuilder.writeTimeout(10, TimeUnit.SECONDS);
                    // Both managers hook into the OkHttp builder before the client is built: one
                    // to report upload and download progress, the other to switch base URLs at
                    // runtime.
                    ProgressManager.getInstance().with(okHttpBuilder);
                    RetrofitUrlManager.getInstance().with(okHttpBuilder);
                })
                .rxCacheConfiguration((Context mContext, RxCache.Builder rxCacheBuilder) -> {
                    //这里可以自己自定义配置 RxCache 的参数
                    rxCacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
                });
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                // Every fragment in the app is retained across configuration changes, so the same
                // instance survives while its activity is recreated.
                f.setRetainInstance(true);
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
            }
        });
    }
}
