/*
 * Adapts ClientModule.provideClientBuilder to Dagger's Factory interface; get() and the static
 * proxy both call it and throw a NullPointerException if it returns null.
 */
package com.dravator.xinhuasdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Makes a new OkHttpClient.Builder on every get(); the component memoizes it.
 */
public final class ClientModule_ProvideClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  /**
   * Holds no providers, because the module method takes no arguments; create() is the same as
   * calling this constructor.
   */
  public ClientModule_ProvideClientBuilderFactory() {
  }

  @Override
  public OkHttpClient.Builder get() {
    return Preconditions.checkNotNull(
            ClientModule.provideClientBuilder(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientModule_ProvideClientBuilderFactory create() {
    return new ClientModule_ProvideClientBuilderFactory();
  }

  public static OkHttpClient.Builder proxyProvideClientBuilder() {
    return Preconditions.checkNotNull(
            ClientModule.provideClientBuilder(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
