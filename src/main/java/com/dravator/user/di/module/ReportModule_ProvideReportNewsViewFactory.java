/*
 * Supplies the ReportContract.View held by a ReportModule to the graph. It calls
 * provideReportNewsView on each get() and rejects null.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.ReportContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportModule_ProvideReportNewsViewFactory implements Factory<ReportContract.View> {
  private final ReportModule module;

  public ReportModule_ProvideReportNewsViewFactory(ReportModule module) {
    this.module = module;
  }

  @Override
  public ReportContract.View get() {
    // Throws NullPointerException with this message if the module's view field was left null.
    return Preconditions.checkNotNull(
        module.provideReportNewsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReportModule_ProvideReportNewsViewFactory create(ReportModule module) {
    return new ReportModule_ProvideReportNewsViewFactory(module);
  }

  /**
   * Static equivalent of get() for callers that already have the module instance.
   */
  public static ReportContract.View proxyProvideReportNewsView(ReportModule instance) {
    return Preconditions.checkNotNull(
        instance.provideReportNewsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
