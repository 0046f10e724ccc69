/*
 * A Dagger Factory for SearchNewsListPresenter. create stores five providers. Each get reads one
 * value from each provider and passes them, in model, view, error handler, application, app
 * manager order, to the presenter's injected constructor. Nothing is cached, so every get returns
 * a new presenter.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.SearchNewsListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchNewsListPresenter_Factory implements Factory<SearchNewsListPresenter> {
  /**
   * The providers are read lazily, only inside get.
   */
  private final Provider<SearchNewsListContract.Model> modelProvider;

  private final Provider<SearchNewsListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SearchNewsListPresenter_Factory(
      Provider<SearchNewsListContract.Model> modelProvider,
      Provider<SearchNewsListContract.View> rootViewProvider,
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
   * Each provider is queried once per call. The argument order must match the
   * SearchNewsListPresenter constructor.
   */
  @Override
  public SearchNewsListPresenter get() {
    return new SearchNewsListPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Wraps the providers without reading any of them.
   */
  public static SearchNewsListPresenter_Factory create(
      Provider<SearchNewsListContract.Model> modelProvider,
      Provider<SearchNewsListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SearchNewsListPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
