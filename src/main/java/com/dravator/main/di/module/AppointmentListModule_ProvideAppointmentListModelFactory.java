/*
 * Wraps AppointmentListModule's model binding as a Dagger Factory: get() takes an
 * AppointmentListModel from modelProvider, passes it through the module's provides method and
 * refuses a null result.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.AppointmentListContract;
import com.dravator.main.mvp.model.data.AppointmentListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppointmentListModule_ProvideAppointmentListModelFactory implements Factory<AppointmentListContract.Model> {
  private final AppointmentListModule module;

  private final Provider<AppointmentListModel> modelProvider;

  public AppointmentListModule_ProvideAppointmentListModelFactory(AppointmentListModule module, Provider<AppointmentListModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AppointmentListContract.Model get() {  
    // A null returned by the module throws a NullPointerException with this message, so the
    // presenter never receives a missing model.
    return Preconditions.checkNotNull(module.provideAppointmentListModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppointmentListModule_ProvideAppointmentListModelFactory create(AppointmentListModule module, Provider<AppointmentListModel> modelProvider) {  
    // Holds only the two references; no model is built until get() runs.
    return new AppointmentListModule_ProvideAppointmentListModelFactory(module, modelProvider);
  }

  /**
   * Proxies {@link AppointmentListModule#provideAppointmentListModel(AppointmentListModel)}.
   */
  public static AppointmentListContract.Model proxyProvideAppointmentListModel(AppointmentListModule instance, AppointmentListModel model) {  
    // Same null check as get(), for callers that already have a model and need no provider.
    return Preconditions.checkNotNull(instance.provideAppointmentListModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
