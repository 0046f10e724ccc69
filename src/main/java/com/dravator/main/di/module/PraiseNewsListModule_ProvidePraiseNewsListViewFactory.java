/*
 * Hands the view stored in a PraiseNewsListModule to Dagger as PraiseNewsListContract.View. It
 * does this through get() or the static proxy, and both call providePraiseNewsListView() and throw
 * a NullPointerException if it returns null.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.PraiseNewsListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PraiseNewsListModule_ProvidePraiseNewsListViewFactory implements Factory<PraiseNewsListContract.View> {
  private final PraiseNewsListModule module;

  public PraiseNewsListModule_ProvidePraiseNewsListViewFactory(PraiseNewsListModule module) {
    this.module = module;
  }

  @Override
  public PraiseNewsListContract.View get() {
    return Preconditions.checkNotNull(module.providePraiseNewsListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor. Only the module reference is kept, so the view is read again on each
   * get().
   */
  public static PraiseNewsListModule_ProvidePraiseNewsListViewFactory create(
      PraiseNewsListModule module) {
    return new PraiseNewsListModule_ProvidePraiseNewsListViewFactory(module);
  }

  public static PraiseNewsListContract.View proxyProvidePraiseNewsListView(
      PraiseNewsListModule instance) {
    return Preconditions.checkNotNull(instance.providePraiseNewsListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
