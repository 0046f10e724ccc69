/*
 * Wraps ClientModule.provideRetrofit: the builder gets the base url and the OkHttpClient, then the
 * optional RetrofitConfiguration runs, and only after it the RxJava2 call adapter and the Gson
 * converter are added before build(). get() resolves its six providers in parameter order on every
 * call; proxyProvideRetrofit takes the values directly.
 */
package com.dravator.xinhuasdk.di.module;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit from its builder, the client, the base url and the Gson.
 */
public final class ClientModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Application> applicationProvider;

  /**
   * May give null; provideRetrofit then goes straight from setting url and client to adding the
   * call adapter and converter.
   */
  private final Provider<GlobalConfigModule.RetrofitConfiguration> configurationProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  /**
   * Its client is handed to builder.client(), so every call made through the built Retrofit runs
   * over it, including its interceptors.
   */
  private final Provider<OkHttpClient> clientProvider;

  /**
   * When backed by GlobalConfigModule.provideBaseUrl, resolving this throws IllegalStateException
   * if no base url was set, so a missing url fails here before Retrofit is built.
   */
  private final Provider<HttpUrl> httpUrlProvider;

  /**
   * Used only to create the GsonConverterFactory, so its settings decide how bodies are turned
   * into objects.
   */
  private final Provider<Gson> gsonProvider;

  public ClientModule_ProvideRetrofitFactory(
      Provider<Application> applicationProvider,
      Provider<GlobalConfigModule.RetrofitConfiguration> configurationProvider,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<HttpUrl> httpUrlProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.configurationProvider = configurationProvider;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
    this.httpUrlProvider = httpUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
            ClientModule.provideRetrofit(
                applicationProvider.get(),
                configurationProvider.get(),
                builderProvider.get(),
                clientProvider.get(),
                httpUrlProvider.get(),
                gsonProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientModule_ProvideRetrofitFactory create(
      Provider<Application> applicationProvider,
      Provider<GlobalConfigModule.RetrofitConfiguration> configurationProvider,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<HttpUrl> httpUrlProvider,
      Provider<Gson> gsonProvider) {
    return new ClientModule_ProvideRetrofitFactory(applicationProvider, configurationProvider, builderProvider, clientProvider, httpUrlProvider, gsonProvider);
  }

  public static Retrofit proxyProvideRetrofit(
      Application application,
      GlobalConfigModule.RetrofitConfiguration configuration,
      Retrofit.Builder builder,
      OkHttpClient client,
      HttpUrl httpUrl,
      Gson gson) {
    return Preconditions.checkNotNull(
            ClientModule.provideRetrofit(application, configuration, builder, client, httpUrl, gson),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
