/*
 * Dagger factory that supplies NewsHistoryListPresenter instances. It stores five providers for
 * the model, view, error handler, Application and AppManager. Each get asks every provider for a
 * value and hands the values to the presenter's constructor in that order, so each call produces a
 * new presenter and nothing is cached in this class.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.NewsHistoryListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsHistoryListPresenter_Factory implements Factory<NewsHistoryListPresenter> {
  private final Provider<NewsHistoryListContract.Model> modelProvider;

  private final Provider<NewsHistoryListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public NewsHistoryListPresenter_Factory(
      Provider<NewsHistoryListContract.Model> modelProvider,
      Provider<NewsHistoryListContract.View> rootViewProvider,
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
  public NewsHistoryListPresenter get() {
    // Values are fetched on each call, so whatever a provider returns at that moment, shared or
    // new, goes into this presenter.
    return new NewsHistoryListPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static creation method with the same effect as calling the constructor with these providers.
   */
  public static NewsHistoryListPresenter_Factory create(
      Provider<NewsHistoryListContract.Model> modelProvider,
      Provider<NewsHistoryListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new NewsHistoryListPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
