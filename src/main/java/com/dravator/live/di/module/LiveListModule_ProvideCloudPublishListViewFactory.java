/*
 * Factory that hands out the LiveListContract.View stored in a LiveListModule and fails fast on
 * null. create wraps a module in a factory; the static proxy runs the same check on a module
 * instance passed in.
 */
package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.LiveListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveListModule_ProvideCloudPublishListViewFactory implements Factory<LiveListContract.View> {
  private final LiveListModule module;

  public LiveListModule_ProvideCloudPublishListViewFactory(LiveListModule module) {
    this.module = module;
  }

  @Override
  public LiveListContract.View get() {
    // Throws NullPointerException if the module received a null view at construction.
    return Preconditions.checkNotNull(module.provideCloudPublishListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LiveListModule_ProvideCloudPublishListViewFactory create(LiveListModule module) {
    return new LiveListModule_ProvideCloudPublishListViewFactory(module);
  }

  public static LiveListContract.View proxyProvideCloudPublishListView(LiveListModule instance) {
    return Preconditions.checkNotNull(instance.provideCloudPublishListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
