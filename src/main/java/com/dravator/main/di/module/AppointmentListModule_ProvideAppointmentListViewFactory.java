/*
 * Exposes the view stored in AppointmentListModule as a Dagger Factory; get() returns that same
 * instance each time and fails if it is null.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.AppointmentListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppointmentListModule_ProvideAppointmentListViewFactory implements Factory<AppointmentListContract.View> {
  private final AppointmentListModule module;

  public AppointmentListModule_ProvideAppointmentListViewFactory(AppointmentListModule module) {  
    this.module = module;
  }

  @Override
  public AppointmentListContract.View get() {  
    // A module constructed with a null view passes construction but throws a NullPointerException
    // here on first lookup.
    return Preconditions.checkNotNull(module.provideAppointmentListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppointmentListModule_ProvideAppointmentListViewFactory create(AppointmentListModule module) {  
    return new AppointmentListModule_ProvideAppointmentListViewFactory(module);
  }

  /**
   * Proxies {@link AppointmentListModule#provideAppointmentListView()}.
   */
  public static AppointmentListContract.View proxyProvideAppointmentListView(AppointmentListModule instance) {  
    // Static form of get() that needs no factory object.
    return Preconditions.checkNotNull(instance.provideAppointmentListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
