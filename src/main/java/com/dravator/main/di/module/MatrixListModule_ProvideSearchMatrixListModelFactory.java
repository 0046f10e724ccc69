/*
 * Adapts MatrixListModule.provideSearchMatrixListModel to Dagger's Factory interface. get() first
 * pulls a MatrixListModel from modelProvider, then passes it to the module, so whether each call
 * gets a fresh model depends on that provider; the static create() and proxy helpers offer the
 * same path without calling the constructor directly.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.MatrixListContract;
import com.dravator.main.mvp.model.data.MatrixListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MatrixListModule_ProvideSearchMatrixListModelFactory implements Factory<MatrixListContract.Model> {
  private final MatrixListModule module;

  private final Provider<MatrixListModel> modelProvider;

  public MatrixListModule_ProvideSearchMatrixListModelFactory(
      MatrixListModule module, Provider<MatrixListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MatrixListContract.Model get() {
    // Rejects a null result with NullPointerException and this message rather than letting null
    // reach whoever asked for the Model.
    return Preconditions.checkNotNull(
            module.provideSearchMatrixListModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MatrixListModule_ProvideSearchMatrixListModelFactory create(
      MatrixListModule module, Provider<MatrixListModel> modelProvider) {
    return new MatrixListModule_ProvideSearchMatrixListModelFactory(module, modelProvider);
  }

  public static MatrixListContract.Model proxyProvideSearchMatrixListModel(
      MatrixListModule instance, MatrixListModel model) {
    return Preconditions.checkNotNull(
            instance.provideSearchMatrixListModel(model),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
