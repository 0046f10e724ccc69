/*
 * Wraps ClientModule.provideClient, which sets both timeouts to ten seconds, adds the
 * RequestInterceptor and then lets the optional OkhttpConfiguration change the builder before
 * building. get() resolves its four providers in parameter order on every call and passes the
 * results on; proxyProvideClient takes the same four values directly.
 */
package com.dravator.xinhuasdk.di.module;

import android.app.Application;

import com.dravator.xinhuasdk.http.RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient from the builder, the interceptor and the ConfigModule's configuration.
 */
public final class ClientModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final Provider<Application> applicationProvider;

  /**
   * May yield null when the ConfigModule set no OkhttpConfiguration; provideClient then skips the
   * configuration call.
   */
  private final Provider<GlobalConfigModule.OkhttpConfiguration> configurationProvider;

  /**
   * provideClient mutates this builder in place, so the configuration sees the timeouts and
   * interceptor already set and may replace the timeouts.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<RequestInterceptor> interceptProvider;

  public ClientModule_ProvideClientFactory(
      Provider<Application> applicationProvider,
      Provider<GlobalConfigModule.OkhttpConfiguration> configurationProvider,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<RequestInterceptor> interceptProvider) {
    this.applicationProvider = applicationProvider;
    this.configurationProvider = configurationProvider;
    this.builderProvider = builderProvider;
    this.interceptProvider = interceptProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
            ClientModule.provideClient(
                applicationProvider.get(),
                configurationProvider.get(),
                builderProvider.get(),
                interceptProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientModule_ProvideClientFactory create(
      Provider<Application> applicationProvider,
      Provider<GlobalConfigModule.OkhttpConfiguration> configurationProvider,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<RequestInterceptor> interceptProvider) {
    return new ClientModule_ProvideClientFactory(applicationProvider, configurationProvider, builderProvider, interceptProvider);
  }

  /**
   * Direct call for code that already holds the four arguments.
   */
  public static OkHttpClient proxyProvideClient(
      Application application,
      GlobalConfigModule.OkhttpConfiguration configuration,
      OkHttpClient.Builder builder,
      RequestInterceptor intercept) {
    return Preconditions.checkNotNull(
            ClientModule.provideClient(application, configuration, builder, intercept),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
