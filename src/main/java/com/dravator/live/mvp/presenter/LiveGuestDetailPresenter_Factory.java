/*
 * Builds LiveGuestDetailPresenter instances through Dagger's Factory interface. It keeps one
 * Provider for each of the presenter's five constructor arguments, and on every get call asks each
 * Provider for a value and passes the values, in constructor order, to a new presenter. Nothing is
 * cached in this class, so each get returns a distinct presenter object.
 */
package com.dravator.live.mvp.presenter;

import android.app.Application;

import com.dravator.live.mvp.contract.LiveGuestDetailContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LiveGuestDetailPresenter_Factory implements Factory<LiveGuestDetailPresenter> {
  /**
   * The five Provider fields are final and set only by the constructor, and get reads them in the
   * same order as the presenter's parameters.
   */
  private final Provider<LiveGuestDetailContract.Model> modelProvider;

  private final Provider<LiveGuestDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public LiveGuestDetailPresenter_Factory(
      Provider<LiveGuestDetailContract.Model> modelProvider,
      Provider<LiveGuestDetailContract.View> rootViewProvider,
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
  public LiveGuestDetailPresenter get() {
    // Each Provider is queried once per call, so a Provider that returns new objects gives every
    // presenter its own model and view arguments.
    return new LiveGuestDetailPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Does the same as the constructor without any checks, so a null Provider only fails later, when
   * get calls it.
   */
  public static LiveGuestDetailPresenter_Factory create(
      Provider<LiveGuestDetailContract.Model> modelProvider,
      Provider<LiveGuestDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new LiveGuestDetailPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
