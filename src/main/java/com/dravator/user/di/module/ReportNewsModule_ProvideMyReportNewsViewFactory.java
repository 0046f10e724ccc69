/*
 * Gives the graph the ReportNewsContract.View that a ReportNewsModule was built with. The view is
 * re-read from the module on each get(), and null is refused.
 */
package com.dravator.user.di.module;

import com.dravator.user.mvp.contract.ReportNewsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportNewsModule_ProvideMyReportNewsViewFactory implements Factory<ReportNewsContract.View> {
  private final ReportNewsModule module;

  public ReportNewsModule_ProvideMyReportNewsViewFactory(ReportNewsModule module) {
    this.module = module;
  }

  @Override
  public ReportNewsContract.View get() {
    // If the module's view is null, this throws NullPointerException rather than returning it.
    return Preconditions.checkNotNull(
        module.provideMyReportNewsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReportNewsModule_ProvideMyReportNewsViewFactory create(ReportNewsModule module) {
    return new ReportNewsModule_ProvideMyReportNewsViewFactory(module);
  }

  /**
   * Static form of get() for code that holds the module but not a factory.
   */
  public static ReportNewsContract.View proxyProvideMyReportNewsView(ReportNewsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMyReportNewsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
