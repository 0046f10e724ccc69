/*
 * Factory that produces LiveDetailContract.Model: get() obtains a LiveDetailModel from
 * modelProvider, runs it through the module's provide method and refuses a null result. create
 * builds a reusable factory from a module and a provider. The static proxy does the same
 * conversion when the module and model are already at hand.
 */
package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.LiveDetailContract;
import com.dravator.live.mvp.model.data.LiveDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveDetailModule_ProvideLiveDetailModelFactory implements Factory<LiveDetailContract.Model> {
  private final LiveDetailModule module;

  /**
   * Queried on each get(); reuse of one model depends on the provider's own scoping.
   */
  private final Provider<LiveDetailModel> modelProvider;

  public LiveDetailModule_ProvideLiveDetailModelFactory(
      LiveDetailModule module, Provider<LiveDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LiveDetailContract.Model get() {
    // The provider is called before the module method; a null result raises NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
            module.provideLiveDetailModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LiveDetailModule_ProvideLiveDetailModelFactory create(
      LiveDetailModule module, Provider<LiveDetailModel> modelProvider) {
    return new LiveDetailModule_ProvideLiveDetailModelFactory(module, modelProvider);
  }

  /**
   * Takes the model directly instead of through a provider, with the same null check.
   */
  public static LiveDetailContract.Model proxyProvideLiveDetailModel(
      LiveDetailModule instance, LiveDetailModel model) {
    return Preconditions.checkNotNull(
            instance.provideLiveDetailModel(model),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
