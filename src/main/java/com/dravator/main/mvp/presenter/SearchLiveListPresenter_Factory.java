/*
 * A Dagger Factory for SearchLiveListPresenter. The static create method stores five providers.
 * Each get reads one value from every provider and passes them, in model, view, error handler,
 * application, app manager order, to the presenter's injected constructor. The factory keeps no
 * instance, so every get call builds a new presenter.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.SearchLiveListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchLiveListPresenter_Factory implements Factory<SearchLiveListPresenter> {
  /**
   * The providers are held unread until get.
   */
  private final Provider<SearchLiveListContract.Model> modelProvider;

  private final Provider<SearchLiveListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SearchLiveListPresenter_Factory(
      Provider<SearchLiveListContract.Model> modelProvider,
      Provider<SearchLiveListContract.View> rootViewProvider,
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
   * Each call reads every provider once and builds a new presenter. The argument order must match
   * the SearchLiveListPresenter constructor.
   */
  @Override
  public SearchLiveListPresenter get() {
    return new SearchLiveListPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Returns a factory around the given providers; nothing is read from them here.
   */
  public static SearchLiveListPresenter_Factory create(
      Provider<SearchLiveListContract.Model> modelProvider,
      Provider<SearchLiveListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SearchLiveListPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
