/*
 * Exposes GlobalConfigModule.provideRetrofitConfiguration as a Dagger Factory bound to one module
 * instance.
 */
package com.dravator.xinhuasdk.di.module;

import dagger.internal.Factory;

/**
 * Hands out the Retrofit configuration; null when the ConfigModule set none.
 */
public final class GlobalConfigModule_ProvideRetrofitConfigurationFactory implements Factory<GlobalConfigModule.RetrofitConfiguration> {
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvideRetrofitConfigurationFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  public GlobalConfigModule.RetrofitConfiguration get() {
    // Returns null unchecked when no configuration was set, because the module method is
    // @Nullable; ClientModule.provideRetrofit then applies only its own steps to the builder.
    return module.provideRetrofitConfiguration();
  }

  public static GlobalConfigModule_ProvideRetrofitConfigurationFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideRetrofitConfigurationFactory(module);
  }

  public static GlobalConfigModule.RetrofitConfiguration proxyProvideRetrofitConfiguration(GlobalConfigModule instance) {
    return instance.provideRetrofitConfiguration();
  }
}
