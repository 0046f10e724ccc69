/*
 * Factory that supplies LiveListContract.Model: get() takes a CloudPublishListModel from
 * modelProvider, runs it through the module's provide method and refuses a null result. create
 * builds a reusable factory around a module and a provider. The static proxy does the same
 * conversion for a caller that already has the module and model.
 */
package com.dravator.live.di.module;

import com.dravator.live.mvp.contract.LiveListContract;
import com.dravator.live.mvp.model.data.CloudPublishListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveListModule_ProvideCloudPublishListModelFactory implements Factory<LiveListContract.Model> {
  private final LiveListModule module;

  /**
   * Asked on each get(); whether one model instance is reused depends on the provider's scoping.
   */
  private final Provider<CloudPublishListModel> modelProvider;

  public LiveListModule_ProvideCloudPublishListModelFactory(
      LiveListModule module, Provider<CloudPublishListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LiveListContract.Model get() {
    // The model is obtained before the module call; a null return throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
            module.provideCloudPublishListModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LiveListModule_ProvideCloudPublishListModelFactory create(
      LiveListModule module, Provider<CloudPublishListModel> modelProvider) {
    return new LiveListModule_ProvideCloudPublishListModelFactory(module, modelProvider);
  }

  /**
   * Takes the model directly rather than through a provider, keeping the same null check.
   */
  public static LiveListContract.Model proxyProvideCloudPublishListModel(
      LiveListModule instance, CloudPublishListModel model) {
    return Preconditions.checkNotNull(
            instance.provideCloudPublishListModel(model),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
