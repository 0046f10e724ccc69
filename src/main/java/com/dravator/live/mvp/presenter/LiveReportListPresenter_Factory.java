/*
 * Builds LiveReportListPresenter instances through Dagger's Factory interface. One Provider is
 * kept for each constructor argument; get reads one value from each, in the presenter's parameter
 * order, and returns a new presenter every time. The static create method wraps the same five
 * Providers in a new factory.
 */
package com.dravator.live.mvp.presenter;

import android.app.Application;

import com.dravator.live.mvp.contract.LiveReportListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LiveReportListPresenter_Factory implements Factory<LiveReportListPresenter> {
  /**
   * The five Provider fields are final and assigned only in the constructor.
   */
  private final Provider<LiveReportListContract.Model> modelProvider;

  private final Provider<LiveReportListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public LiveReportListPresenter_Factory(
      Provider<LiveReportListContract.Model> modelProvider,
      Provider<LiveReportListContract.View> rootViewProvider,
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
  public LiveReportListPresenter get() {
    // Each call constructs a distinct presenter and asks every Provider for a value once.
    return new LiveReportListPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Equivalent to the constructor; a null Provider is not rejected here and only fails when get
   * uses it.
   */
  public static LiveReportListPresenter_Factory create(
      Provider<LiveReportListContract.Model> modelProvider,
      Provider<LiveReportListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new LiveReportListPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
