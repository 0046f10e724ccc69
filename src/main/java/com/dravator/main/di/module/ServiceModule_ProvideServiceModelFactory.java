/*
 * Dagger factory for ServiceContract.Model. get() pulls a ServiceModel from its provider, passes
 * it through the module's provideServiceModel(), and rejects a null result. The static proxy does
 * the same step with a model the caller already holds.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.ServiceContract;
import com.dravator.main.mvp.model.data.ServiceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public  final class ServiceModule_ProvideServiceModelFactory implements Factory<ServiceContract.Model> {
  private final ServiceModule module;

  /**
   * Asked once per get(); the provider passed in decides whether that yields a fresh or shared
   * ServiceModel.
   */
  private final Provider<ServiceModel> modelProvider;

  public ServiceModule_ProvideServiceModelFactory(ServiceModule module,
      Provider<ServiceModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ServiceContract.Model get() {
    // The provider runs before the module method, and a null from either path ends in
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideServiceModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static  ServiceModule_ProvideServiceModelFactory create(ServiceModule module,
      Provider<ServiceModel> modelProvider) {
    return new ServiceModule_ProvideServiceModelFactory(module, modelProvider);
  }

  public static ServiceContract.Model proxyProvideServiceModel(ServiceModule instance,
      ServiceModel model) {
    return Preconditions.checkNotNull(
        instance.provideServiceModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
