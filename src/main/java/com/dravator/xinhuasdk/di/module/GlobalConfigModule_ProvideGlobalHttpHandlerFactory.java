/*
 * Exposes GlobalConfigModule.provideGlobalHttpHandler as a Dagger Factory bound to one module
 * instance.
 */
package com.dravator.xinhuasdk.di.module;

import com.dravator.xinhuasdk.http.GlobalHttpHandler;

import dagger.internal.Factory;

/**
 * Hands out the app's GlobalHttpHandler; null when the ConfigModule set none.
 */
public final class GlobalConfigModule_ProvideGlobalHttpHandlerFactory implements Factory<GlobalHttpHandler> {
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvideGlobalHttpHandlerFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  public GlobalHttpHandler get() {
    return module.provideGlobalHttpHandler();
  }

  public static GlobalConfigModule_ProvideGlobalHttpHandlerFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideGlobalHttpHandlerFactory(module);
  }

  public static GlobalHttpHandler proxyProvideGlobalHttpHandler(GlobalConfigModule instance) {
    return instance.provideGlobalHttpHandler();
  }
}
