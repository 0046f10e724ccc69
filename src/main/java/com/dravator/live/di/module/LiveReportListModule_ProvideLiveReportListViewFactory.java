/*
 * Supplies the live report list's View to Dagger by calling the module's provideLiveReportListView
 * on each get(); it needs no other dependency.
 */
package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.LiveReportListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveReportListModule_ProvideLiveReportListViewFactory implements Factory<LiveReportListContract.View> {
  private final LiveReportListModule module;

  public LiveReportListModule_ProvideLiveReportListViewFactory(LiveReportListModule module) {
    this.module = module;
  }

  @Override
  public LiveReportListContract.View get() {
    // A null View throws NullPointerException here with this message, so the class it is injected
    // into never gets null.
    return Preconditions.checkNotNull(module.provideLiveReportListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LiveReportListModule_ProvideLiveReportListViewFactory create(
      LiveReportListModule module) {
    return new LiveReportListModule_ProvideLiveReportListViewFactory(module);
  }

  /**
   * Calls the module directly without a factory instance, with the same null check as get().
   */
  public static LiveReportListContract.View proxyProvideLiveReportListView(
      LiveReportListModule instance) {
    return Preconditions.checkNotNull(instance.provideLiveReportListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
