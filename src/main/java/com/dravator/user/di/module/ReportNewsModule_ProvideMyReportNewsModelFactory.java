/*
 * Creates ReportNewsContract.Model values. On each get() it fetches a ReportNewsModel from the
 * provider, hands it to ReportNewsModule.provideMyReportNewsModel and checks the return for null.
 * create() builds the factory from a module and provider, while the static proxy skips the
 * provider when the model is already at hand.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.ReportNewsContract;
import com.dravator.user.mvp.model.data.ReportNewsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportNewsModule_ProvideMyReportNewsModelFactory implements Factory<ReportNewsContract.Model> {
  private final ReportNewsModule module;

  /**
   * Source of the ReportNewsModel argument, queried on every get(). This class does no caching of
   * its own.
   */
  private final Provider<ReportNewsModel> modelProvider;

  public ReportNewsModule_ProvideMyReportNewsModelFactory(
      ReportNewsModule module, Provider<ReportNewsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReportNewsContract.Model get() {
    // The provider is queried before the module method runs. A null result then raises
    // NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideMyReportNewsModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReportNewsModule_ProvideMyReportNewsModelFactory create(
      ReportNewsModule module, Provider<ReportNewsModel> modelProvider) {
    return new ReportNewsModule_ProvideMyReportNewsModelFactory(module, modelProvider);
  }

  /**
   * Runs the module method on a model you pass in, with the same null rejection as get().
   */
  public static ReportNewsContract.Model proxyProvideMyReportNewsModel(
      ReportNewsModule instance, ReportNewsModel model) {
    return Preconditions.checkNotNull(
        instance.provideMyReportNewsModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
