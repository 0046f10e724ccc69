/*
 * Supplies the live report list's Model to Dagger: each get() takes a LiveReportListModel from
 * modelProvider, passes it to the module's provideLiveReportListModel and returns the result. A
 * null result fails at once with a NullPointerException instead of reaching the class it is
 * injected into.
 */
package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.LiveReportListContract;
import com.dravator.live.mvp.model.data.LiveReportListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveReportListModule_ProvideLiveReportListModelFactory implements Factory<LiveReportListContract.Model> {
  private final LiveReportListModule module;

  /**
   * Queried on each get(); whether that yields a new model depends on how this provider is scoped.
   */
  private final Provider<LiveReportListModel> modelProvider;

  public LiveReportListModule_ProvideLiveReportListModelFactory(
      LiveReportListModule module, Provider<LiveReportListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LiveReportListContract.Model get() {
    return Preconditions.checkNotNull(
            module.provideLiveReportListModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LiveReportListModule_ProvideLiveReportListModelFactory create(
      LiveReportListModule module, Provider<LiveReportListModel> modelProvider) {
    return new LiveReportListModule_ProvideLiveReportListModelFactory(module, modelProvider);
  }

  /**
   * Takes a model the caller already built, so modelProvider is bypassed; the null check is the
   * same as in get().
   */
  public static LiveReportListContract.Model proxyProvideLiveReportListModel(
      LiveReportListModule instance, LiveReportListModel model) {
    return Preconditions.checkNotNull(
            instance.provideLiveReportListModel(model),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
