/*
 * Factory that returns the LiveGuestDetailContract.View stored in a LiveGuestDetailModule and
 * fails fast when it is null. create wraps a module into a factory; the static proxy applies the
 * same check to a module instance passed in.
 */
package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.LiveGuestDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveGuestDetailModule_ProvideLiveGuestDetailViewFactory implements Factory<LiveGuestDetailContract.View> {
  private final LiveGuestDetailModule module;

  public LiveGuestDetailModule_ProvideLiveGuestDetailViewFactory(LiveGuestDetailModule module) {
    this.module = module;
  }

  @Override
  public LiveGuestDetailContract.View get() {
    // If the module's constructor got a null view, this throws NullPointerException rather than
    // returning null.
    return Preconditions.checkNotNull(module.provideLiveGuestDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LiveGuestDetailModule_ProvideLiveGuestDetailViewFactory create(
      LiveGuestDetailModule module) {
    return new LiveGuestDetailModule_ProvideLiveGuestDetailViewFactory(module);
  }

  public static LiveGuestDetailContract.View proxyProvideLiveGuestDetailView(
      LiveGuestDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideLiveGuestDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
