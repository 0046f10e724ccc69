/*
 * Factory that returns the LiveGuestListContract.View held by a LiveGuestListModule, throwing if
 * it is null. create wraps a module in a factory; the static proxy applies the same check to a
 * module instance it is given.
 */
package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.LiveGuestListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveGuestListModule_ProvideLiveGuestListViewFactory implements Factory<LiveGuestListContract.View> {
  private final LiveGuestListModule module;

  public LiveGuestListModule_ProvideLiveGuestListViewFactory(LiveGuestListModule module) {
    this.module = module;
  }

  @Override
  public LiveGuestListContract.View get() {
    // A module built with a null view makes this throw NullPointerException.
    return Preconditions.checkNotNull(module.provideLiveGuestListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LiveGuestListModule_ProvideLiveGuestListViewFactory create(
      LiveGuestListModule module) {
    return new LiveGuestListModule_ProvideLiveGuestListViewFactory(module);
  }

  public static LiveGuestListContract.View proxyProvideLiveGuestListView(
      LiveGuestListModule instance) {
    return Preconditions.checkNotNull(instance.provideLiveGuestListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
