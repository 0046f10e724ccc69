/*
 * Exposes GlobalConfigModule.providePrintHttpLogLevel as a Dagger Factory bound to one module
 * instance; get() and the static proxy share the same null check.
 */
package com.dravator.xinhuasdk.di.module;

import com.dravator.xinhuasdk.http.RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the HTTP log level.
 */
public final class GlobalConfigModule_ProvidePrintHttpLogLevelFactory implements Factory<RequestInterceptor.Level> {
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvidePrintHttpLogLevelFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  public RequestInterceptor.Level get() {
    // The module already maps an unset level to Level.NONE, so this check never fails.
    return Preconditions.checkNotNull(
            module.providePrintHttpLogLevel(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GlobalConfigModule_ProvidePrintHttpLogLevelFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvidePrintHttpLogLevelFactory(module);
  }

  /**
   * Same lookup for callers that hold the module itself.
   */
  public static RequestInterceptor.Level proxyProvidePrintHttpLogLevel(GlobalConfigModule instance) {
    return Preconditions.checkNotNull(
            instance.providePrintHttpLogLevel(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
