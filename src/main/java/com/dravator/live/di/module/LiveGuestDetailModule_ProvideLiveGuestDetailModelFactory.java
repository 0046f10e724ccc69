/*
 * Factory that yields LiveGuestDetailContract.Model: get() fetches a LiveGuestDetailModel from
 * modelProvider, hands it to the module's provide method and rejects a null result. create builds
 * a reusable factory from a module and provider. The static proxy performs the same conversion for
 * callers already holding the module and a model.
 */
package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.LiveGuestDetailContract;
import com.dravator.live.mvp.model.data.LiveGuestDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveGuestDetailModule_ProvideLiveGuestDetailModelFactory implements Factory<LiveGuestDetailContract.Model> {
  private final LiveGuestDetailModule module;

  /**
   * Consulted on every get(); whether each call returns the same model depends on this provider's
   * scoping.
   */
  private final Provider<LiveGuestDetailModel> modelProvider;

  public LiveGuestDetailModule_ProvideLiveGuestDetailModelFactory(
      LiveGuestDetailModule module, Provider<LiveGuestDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LiveGuestDetailContract.Model get() {
    // The model is fetched, then forwarded; if the module returns null, NullPointerException is
    // thrown with the message below.
    return Preconditions.checkNotNull(
            module.provideLiveGuestDetailModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LiveGuestDetailModule_ProvideLiveGuestDetailModelFactory create(
      LiveGuestDetailModule module, Provider<LiveGuestDetailModel> modelProvider) {
    return new LiveGuestDetailModule_ProvideLiveGuestDetailModelFactory(module, modelProvider);
  }

  /**
   * Uses the supplied model directly rather than a provider, keeping the same null check.
   */
  public static LiveGuestDetailContract.Model proxyProvideLiveGuestDetailModel(
      LiveGuestDetailModule instance, LiveGuestDetailModel model) {
    return Preconditions.checkNotNull(
            instance.provideLiveGuestDetailModel(model),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
