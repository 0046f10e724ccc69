/*
 * Adapts ClientModule.provideRetrofitBuilder to Dagger's Factory interface; get() and the static
 * proxy both call it and throw a NullPointerException if it returns null.
 */
package com.dravator.xinhuasdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Makes a new Retrofit.Builder on every get(); the component memoizes it.
 */
public final class ClientModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  /**
   * No providers are held, because the module method takes no arguments; create() is the same as
   * this constructor.
   */
  public ClientModule_ProvideRetrofitBuilderFactory() {
  }

  @Override
  public Retrofit.Builder get() {
    return Preconditions.checkNotNull(
            ClientModule.provideRetrofitBuilder(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientModule_ProvideRetrofitBuilderFactory create() {
    return new ClientModule_ProvideRetrofitBuilderFactory();
  }

  public static Retrofit.Builder proxyProvideRetrofitBuilder() {
    return Preconditions.checkNotNull(
            ClientModule.provideRetrofitBuilder(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
