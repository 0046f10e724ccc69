/*
 * Hands the view held by a ServiceModule to Dagger as a Factory; get() and the static proxy both
 * call provideServiceView() and reject null.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.ServiceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public  final class ServiceModule_ProvideServiceViewFactory implements Factory<ServiceContract.View> {
  private final ServiceModule module;

  public ServiceModule_ProvideServiceViewFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public ServiceContract.View get() {
    // Each call asks the module again; a null view throws NullPointerException with this message
    // instead of being injected.
    return Preconditions.checkNotNull(
        module.provideServiceView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static  ServiceModule_ProvideServiceViewFactory create(ServiceModule module) {
    return new ServiceModule_ProvideServiceViewFactory(module);
  }

  public static ServiceContract.View proxyProvideServiceView(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideServiceView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
