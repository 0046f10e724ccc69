/*
 * Creates ReportPresenter objects for dependency injection. It stores five providers as given, and
 * on every get() it pulls one value from each and passes them to the presenter constructor in
 * declaration order. Nothing is cached, so each call yields a separate presenter.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;

import com.dravator.user.mvp.contract.ReportContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ReportPresenter_Factory implements Factory<ReportPresenter> {
  private final Provider<ReportContract.Model> modelProvider;

  private final Provider<ReportContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public ReportPresenter_Factory(Provider<ReportContract.Model> modelProvider,
      Provider<ReportContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Provider order here must match the constructor's parameter order: model, view, error handler,
   * application, app manager.
   */
  @Override
  public ReportPresenter get() {
    return new ReportPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor. It checks nothing, so a null
   * provider only fails when get() calls it.
   */
  public static ReportPresenter_Factory create(
      Provider<ReportContract.Model> modelProvider,
      Provider<ReportContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new ReportPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
