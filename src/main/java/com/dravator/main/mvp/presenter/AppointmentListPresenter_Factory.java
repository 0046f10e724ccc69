/*
 * Dagger Factory that holds one Provider for each of AppointmentListPresenter's five constructor
 * arguments and builds a presenter from them on demand; it caches nothing, so repeated get calls
 * produce distinct presenters.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.AppointmentListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AppointmentListPresenter_Factory implements Factory<AppointmentListPresenter> {
  /**
   * Providers are kept instead of resolved values, so each get call asks every provider again
   * rather than reusing what an earlier call obtained.
   */
  private final Provider<AppointmentListContract.Model> modelProvider;

  private final Provider<AppointmentListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public AppointmentListPresenter_Factory(
      Provider<AppointmentListContract.Model> modelProvider,
      Provider<AppointmentListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public AppointmentListPresenter get() {
    // Returns a new presenter on every call, passing model, view, error handler, application and
    // app manager in the order the presenter's constructor declares them.
    return new AppointmentListPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static shortcut to the constructor that takes the same five providers in the same order.
   */
  public static AppointmentListPresenter_Factory create(
      Provider<AppointmentListContract.Model> modelProvider,
      Provider<AppointmentListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new AppointmentListPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
