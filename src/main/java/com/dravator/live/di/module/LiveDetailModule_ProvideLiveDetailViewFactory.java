/*
 * Factory that returns the LiveDetailContract.View held by a LiveDetailModule, throwing if it is
 * null. create wraps a module; the static proxy applies the same check to a given module instance.
 */
package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.LiveDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveDetailModule_ProvideLiveDetailViewFactory implements Factory<LiveDetailContract.View> {
  private final LiveDetailModule module;

  public LiveDetailModule_ProvideLiveDetailViewFactory(LiveDetailModule module) {
    this.module = module;
  }

  @Override
  public LiveDetailContract.View get() {
    // Throws NullPointerException when the module was built with a null view.
    return Preconditions.checkNotNull(module.provideLiveDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LiveDetailModule_ProvideLiveDetailViewFactory create(LiveDetailModule module) {
    return new LiveDetailModule_ProvideLiveDetailViewFactory(module);
  }

  public static LiveDetailContract.View proxyProvideLiveDetailView(LiveDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideLiveDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
