/*
 * Serves the View held by a MatrixListModule through Dagger's Factory interface; nothing is
 * created here, and every get() returns whatever the module stored at construction after a null
 * check.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.MatrixListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatrixListModule_ProvideSearchMatrixListViewFactory implements Factory<MatrixListContract.View> {
  private final MatrixListModule module;

  public MatrixListModule_ProvideSearchMatrixListViewFactory(MatrixListModule module) {
    this.module = module;
  }

  @Override
  public MatrixListContract.View get() {
    // NullPointerException is thrown here if the module was built with a null view, so the failure
    // appears when the View is requested, not later.
    return Preconditions.checkNotNull(
            module.provideSearchMatrixListView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MatrixListModule_ProvideSearchMatrixListViewFactory create(MatrixListModule module) {
    return new MatrixListModule_ProvideSearchMatrixListViewFactory(module);
  }

  public static MatrixListContract.View proxyProvideSearchMatrixListView(MatrixListModule instance) {
    return Preconditions.checkNotNull(
            instance.provideSearchMatrixListView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
