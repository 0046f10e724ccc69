/*
 * Builds ReportNewsPresenter instances for dependency injection through the Dagger Factory
 * interface. The five providers passed in are kept as given. Each get() call asks every provider
 * for one value and hands the five values to the presenter constructor in this order: model, view,
 * error handler, application, app manager.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;

import com.dravator.user.mvp.contract.ReportNewsContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ReportNewsPresenter_Factory
    implements Factory<ReportNewsPresenter> {
  /**
   * Supplies the contract model and is read again on every get(), so whether instances are shared
   * depends on this provider, not on the factory.
   */
  private final Provider<ReportNewsContract.Model> modelProvider;

  private final Provider<ReportNewsContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public ReportNewsPresenter_Factory(Provider<ReportNewsContract.Model> modelProvider,
      Provider<ReportNewsContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Returns a fresh presenter on each call and caches nothing, so a caller that wants one
   * presenter per scope must keep it elsewhere.
   */
  @Override
  public ReportNewsPresenter get() {
    return new ReportNewsPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  public static ReportNewsPresenter_Factory create(
      Provider<ReportNewsContract.Model> modelProvider,
      Provider<ReportNewsContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new ReportNewsPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
