/*
 * Dagger factory for SmallVideoDetailContract.Model. Each get() first pulls a
 * SmallVideoDetailModel from the provider, then hands it to the module's
 * provideSmallVideoDetailModel(), which returns it unchanged as the Model interface. The static
 * proxy skips the provider and takes a model the caller already built.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.SmallVideoDetailContract;
import com.dravator.main.mvp.model.data.SmallVideoDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public  final class SmallVideoDetailModule_ProvideSmallVideoDetailModelFactory implements Factory<SmallVideoDetailContract.Model> {
  private final SmallVideoDetailModule module;

  /**
   * Consulted on every get(); whether it returns a new or a shared model is up to the provider
   * given to create().
   */
  private final Provider<SmallVideoDetailModel> modelProvider;

  public SmallVideoDetailModule_ProvideSmallVideoDetailModelFactory(SmallVideoDetailModule module,
      Provider<SmallVideoDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SmallVideoDetailContract.Model get() {
    // A null from the module method throws NullPointerException with this message rather than
    // reaching the injected field.
    return Preconditions.checkNotNull(
        module.provideSmallVideoDetailModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static  SmallVideoDetailModule_ProvideSmallVideoDetailModelFactory create(SmallVideoDetailModule module,
      Provider<SmallVideoDetailModel> modelProvider) {
    return new SmallVideoDetailModule_ProvideSmallVideoDetailModelFactory(module, modelProvider);
  }

  public static SmallVideoDetailContract.Model proxyProvideSmallVideoDetailModel(
      SmallVideoDetailModule instance, SmallVideoDetailModel model) {
    // Same null rule as get(), for callers that already hold a model instance.
    return Preconditions.checkNotNull(
        instance.provideSmallVideoDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
