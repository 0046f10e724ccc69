/*
 * Turns a PraiseNewsListModel into the PraiseNewsListContract.Model binding. get() pulls the model
 * from modelProvider and hands it to providePraiseNewsListModel(), while the static proxy takes
 * the model directly. Both paths throw a NullPointerException rather than return null.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.PraiseNewsListContract;
import com.dravator.main.mvp.model.data.PraiseNewsListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PraiseNewsListModule_ProvidePraiseNewsListModelFactory implements Factory<PraiseNewsListContract.Model> {
  private final PraiseNewsListModule module;

  /**
   * Asked for a model on every get(). Whether that yields a fresh instance depends on the provider
   * passed in.
   */
  private final Provider<PraiseNewsListModel> modelProvider;

  public PraiseNewsListModule_ProvidePraiseNewsListModelFactory(PraiseNewsListModule module,
      Provider<PraiseNewsListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PraiseNewsListContract.Model get() {
    return Preconditions.checkNotNull(module.providePraiseNewsListModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PraiseNewsListModule_ProvidePraiseNewsListModelFactory create(
      PraiseNewsListModule module, Provider<PraiseNewsListModel> modelProvider) {
    return new PraiseNewsListModule_ProvidePraiseNewsListModelFactory(module, modelProvider);
  }

  /**
   * Lets callers that already hold a model skip the provider entirely.
   */
  public static PraiseNewsListContract.Model proxyProvidePraiseNewsListModel(
      PraiseNewsListModule instance, PraiseNewsListModel praiseNewsListModel) {
    return Preconditions.checkNotNull(instance.providePraiseNewsListModel(praiseNewsListModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
