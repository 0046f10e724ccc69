/*
 * Factory that provides LiveGuestListContract.Model: get() draws a LiveGuestListModel from
 * modelProvider, passes it through the module's provide method and rejects a null result. create
 * builds a reusable factory from a module and a provider. The static proxy does the same
 * conversion for a caller holding both already.
 */
package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.LiveGuestListContract;
import com.dravator.live.mvp.model.data.LiveGuestListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveGuestListModule_ProvideLiveGuestListModelFactory implements Factory<LiveGuestListContract.Model> {
  private final LiveGuestListModule module;

  /**
   * Called on each get(); whether the model is reused is up to this provider's scoping.
   */
  private final Provider<LiveGuestListModel> modelProvider;

  public LiveGuestListModule_ProvideLiveGuestListModelFactory(
      LiveGuestListModule module, Provider<LiveGuestListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LiveGuestListContract.Model get() {
    // The provider runs first, then the module method; a null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
            module.provideLiveGuestListModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LiveGuestListModule_ProvideLiveGuestListModelFactory create(
      LiveGuestListModule module, Provider<LiveGuestListModel> modelProvider) {
    return new LiveGuestListModule_ProvideLiveGuestListModelFactory(module, modelProvider);
  }

  /**
   * Accepts a ready model instead of a provider but applies the same null check.
   */
  public static LiveGuestListContract.Model proxyProvideLiveGuestListModel(
      LiveGuestListModule instance, LiveGuestListModel model) {
    return Preconditions.checkNotNull(
            instance.provideLiveGuestListModel(model),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
