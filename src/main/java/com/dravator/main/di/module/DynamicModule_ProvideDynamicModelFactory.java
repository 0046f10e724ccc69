/*
 * Turns DynamicModule.provideDynamicModel into a Dagger Factory: each get() pulls a DynamicModel
 * from the injected provider, passes it through the module method and rejects a null result, while
 * the static helpers build the factory or run the same call without a provider.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.DynamicContract;
import com.dravator.main.mvp.model.data.DynamicModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DynamicModule_ProvideDynamicModelFactory implements Factory<DynamicContract.Model> {
  private final DynamicModule module;

  private final Provider<DynamicModel> modelProvider;

  public DynamicModule_ProvideDynamicModelFactory(
      DynamicModule module, Provider<DynamicModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DynamicContract.Model get() {
    // Throws NullPointerException with this message if the module returns null, since the binding
    // is not marked nullable; otherwise the same object comes back.
    return Preconditions.checkNotNull(
            module.provideDynamicModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DynamicModule_ProvideDynamicModelFactory create(
      DynamicModule module, Provider<DynamicModel> modelProvider) {
    return new DynamicModule_ProvideDynamicModelFactory(module, modelProvider);
  }

  public static DynamicContract.Model proxyProvideDynamicModel(
      DynamicModule instance, DynamicModel model) {
    return Preconditions.checkNotNull(
            instance.provideDynamicModel(model),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
