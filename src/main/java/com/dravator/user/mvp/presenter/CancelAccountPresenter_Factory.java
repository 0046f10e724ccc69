/*
 * Builds CancelAccountPresenter for Dagger from five providers matching the constructor's
 * parameters. The providers are saved at construction and only called inside get(), so
 * dependencies are resolved when a presenter is requested, not when the factory is made. create
 * wraps the same five providers through a static call.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;

import com.dravator.user.mvp.contract.CancelAccountContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CancelAccountPresenter_Factory implements Factory<CancelAccountPresenter> {
  /**
   * Held in constructor parameter order; get() calls them in that same order.
   */
  private final Provider<CancelAccountContract.Model> modelProvider;

  private final Provider<CancelAccountContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public CancelAccountPresenter_Factory(
      Provider<CancelAccountContract.Model> modelProvider,
      Provider<CancelAccountContract.View> rootViewProvider,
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
  public CancelAccountPresenter get() {
    return new CancelAccountPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Equivalent to the constructor, giving callers a static way to obtain the factory.
   */
  public static CancelAccountPresenter_Factory create(
      Provider<CancelAccountContract.Model> modelProvider,
      Provider<CancelAccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new CancelAccountPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
