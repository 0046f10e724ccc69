/*
 * Exposes GlobalConfigModule.provideGsonConfiguration as a Dagger Factory bound to one module
 * instance.
 */
package com.dravator.xinhuasdk.di.module;

import dagger.internal.Factory;

/**
 * Hands out the Gson configuration; null when the ConfigModule set none.
 */
public final class GlobalConfigModule_ProvideGsonConfigurationFactory implements Factory<GlobalConfigModule.GsonConfiguration> {
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvideGsonConfigurationFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  public GlobalConfigModule.GsonConfiguration get() {
    return module.provideGsonConfiguration();
  }

  public static GlobalConfigModule_ProvideGsonConfigurationFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideGsonConfigurationFactory(module);
  }

  public static GlobalConfigModule.GsonConfiguration proxyProvideGsonConfiguration(GlobalConfigModule instance) {
    return instance.provideGsonConfiguration();
  }
}
