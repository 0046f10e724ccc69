/*
 * Builds ReportContract.Model values for the graph. get() pulls a ReportModel from the provider,
 * passes it through ReportModule.provideReportNewsModel and null-checks the result. Callers
 * holding a module and a model can skip the factory and use the static proxy.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.ReportContract;
import com.dravator.user.mvp.model.data.ReportModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportModule_ProvideReportNewsModelFactory implements Factory<ReportContract.Model> {
  private final ReportModule module;

  /**
   * Asked once per get(). Whether that yields a fresh ReportModel or a shared one depends on how
   * this provider is scoped, not on this class.
   */
  private final Provider<ReportModel> modelProvider;

  public ReportModule_ProvideReportNewsModelFactory(
      ReportModule module, Provider<ReportModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReportContract.Model get() {
    // A null from the module method throws NullPointerException with the fixed message instead of
    // reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideReportNewsModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReportModule_ProvideReportNewsModelFactory create(
      ReportModule module, Provider<ReportModel> modelProvider) {
    return new ReportModule_ProvideReportNewsModelFactory(module, modelProvider);
  }

  /**
   * Same wrap-and-check as get(), but the caller supplies the ReportModel directly, so no provider
   * is involved.
   */
  public static ReportContract.Model proxyProvideReportNewsModel(
      ReportModule instance, ReportModel model) {
    return Preconditions.checkNotNull(
        instance.provideReportNewsModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
