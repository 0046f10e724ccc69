/*
 * A Dagger Factory for PraiseNewsListPresenter. create stores five providers. Each get reads one
 * value from each provider and passes them, in model, view, error handler, application, app
 * manager order, to the presenter's injected constructor. Nothing is cached, so each get returns a
 * new presenter.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.PraiseNewsListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PraiseNewsListPresenter_Factory implements Factory<PraiseNewsListPresenter> {
  /**
   * The providers are read lazily, only when get runs.
   */
  private final Provider<PraiseNewsListContract.Model> modelProvider;

  private final Provider<PraiseNewsListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public PraiseNewsListPresenter_Factory(
      Provider<PraiseNewsListContract.Model> modelProvider,
      Provider<PraiseNewsListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * The argument order here must match the PraiseNewsListPresenter constructor. Each provider is
   * queried once per call.
   */
  @Override
  public PraiseNewsListPresenter get() {
    return new PraiseNewsListPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Only wraps the providers; no value is read from them until get is called.
   */
  public static PraiseNewsListPresenter_Factory create(
      Provider<PraiseNewsListContract.Model> modelProvider,
      Provider<PraiseNewsListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new PraiseNewsListPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
