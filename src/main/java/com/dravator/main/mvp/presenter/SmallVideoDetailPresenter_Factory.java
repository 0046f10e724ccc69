/*
 * Dagger factory for SmallVideoDetailPresenter: it holds one provider per constructor parameter
 * and builds a presenter from their current values when asked.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.SmallVideoDetailContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SmallVideoDetailPresenter_Factory implements Factory<SmallVideoDetailPresenter> {
  private final Provider<SmallVideoDetailContract.Model> modelProvider;

  private final Provider<SmallVideoDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the providers without calling them; no dependency is resolved until get.
   */
  public SmallVideoDetailPresenter_Factory(
      Provider<SmallVideoDetailContract.Model> modelProvider,
      Provider<SmallVideoDetailContract.View> rootViewProvider,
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
   * Returns a new presenter on each call, asking every provider in constructor order: model, view,
   * error handler, application, app manager.
   */
  @Override
  public SmallVideoDetailPresenter get() {
    return new SmallVideoDetailPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the same providers in the same order.
   */
  public static SmallVideoDetailPresenter_Factory create(
      Provider<SmallVideoDetailContract.Model> modelProvider,
      Provider<SmallVideoDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SmallVideoDetailPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
