/*
 * Adapts AppModule.provideGson to a Factory. get() pulls the Application and the GsonConfiguration
 * from their providers, calls provideGson, and fails with a NullPointerException carrying the
 * message shown if the result is null. proxyProvideGson does the same with values passed in
 * directly.
 */
package com.dravator.xinhuasdk.di.module;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new Gson on every get(); the component memoizes it.
 */
public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
  private final Provider<Application> applicationProvider;

  private final Provider<GlobalConfigModule.GsonConfiguration> configurationProvider;

  public AppModule_ProvideGsonFactory(
      Provider<Application> applicationProvider,
      Provider<GlobalConfigModule.GsonConfiguration> configurationProvider) {
    this.applicationProvider = applicationProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public Gson get() {
    // A null configuration may pass through, because provideGson then skips it; only the returned
    // Gson is checked.
    return Preconditions.checkNotNull(
            AppModule.provideGson(applicationProvider.get(), configurationProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the provider references, not their values, so nothing is read until get() is called.
   */
  public static AppModule_ProvideGsonFactory create(
      Provider<Application> applicationProvider,
      Provider<GlobalConfigModule.GsonConfiguration> configurationProvider) {
    return new AppModule_ProvideGsonFactory(applicationProvider, configurationProvider);
  }

  public static Gson proxyProvideGson(
      Application application,
      GlobalConfigModule.GsonConfiguration configuration) {
    return Preconditions.checkNotNull(
            AppModule.provideGson(application, configuration),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
