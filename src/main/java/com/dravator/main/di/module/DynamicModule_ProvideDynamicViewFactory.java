/*
 * Exposes the View stored in a DynamicModule as a Dagger Factory; get() and the static proxy both
 * read the module's view and fail on null, and create() only wraps the module.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.DynamicContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DynamicModule_ProvideDynamicViewFactory implements Factory<DynamicContract.View> {
  private final DynamicModule module;

  public DynamicModule_ProvideDynamicViewFactory(DynamicModule module) {
    this.module = module;
  }

  @Override
  public DynamicContract.View get() {
    // A module built with a null view passes construction but fails here with
    // NullPointerException.
    return Preconditions.checkNotNull(
            module.provideDynamicView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DynamicModule_ProvideDynamicViewFactory create(DynamicModule module) {
    return new DynamicModule_ProvideDynamicViewFactory(module);
  }

  public static DynamicContract.View proxyProvideDynamicView(DynamicModule instance) {
    return Preconditions.checkNotNull(
            instance.provideDynamicView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
