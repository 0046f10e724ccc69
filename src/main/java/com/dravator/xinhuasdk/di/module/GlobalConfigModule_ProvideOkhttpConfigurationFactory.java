/*
 * Exposes GlobalConfigModule.provideOkhttpConfiguration as a Dagger Factory bound to one module
 * instance.
 */
package com.dravator.xinhuasdk.di.module;

import dagger.internal.Factory;

/**
 * Hands out the OkHttp configuration; null when the ConfigModule set none.
 */
public final class GlobalConfigModule_ProvideOkhttpConfigurationFactory implements Factory<GlobalConfigModule.OkhttpConfiguration> {
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvideOkhttpConfigurationFactory(GlobalConfigModule module) {
    this.module = module;
  }

  /**
   * Returns null unchecked when no configuration was set; ClientModule.provideClient tests for
   * that and builds the client without the extra step.
   */
  @Override
  public GlobalConfigModule.OkhttpConfiguration get() {
    return module.provideOkhttpConfiguration();
  }

  public static GlobalConfigModule_ProvideOkhttpConfigurationFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideOkhttpConfigurationFactory(module);
  }

  public static GlobalConfigModule.OkhttpConfiguration proxyProvideOkhttpConfiguration(GlobalConfigModule instance) {
    return instance.provideOkhttpConfiguration();
  }
}
