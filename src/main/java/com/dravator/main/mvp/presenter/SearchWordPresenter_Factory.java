/*
 * Builds SearchWordPresenter instances for dependency injection from a provider for each
 * constructor dependency. Every get() asks each provider for a value and constructs a new
 * presenter. No instance is stored here, so scoping rests with the providers passed in.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.SearchWordContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchWordPresenter_Factory implements Factory<SearchWordPresenter> {
  /**
   * Model provider. It and the other providers are assigned once and never replaced.
   */
  private final Provider<SearchWordContract.Model> modelProvider;

  private final Provider<SearchWordContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SearchWordPresenter_Factory(
      Provider<SearchWordContract.Model> modelProvider,
      Provider<SearchWordContract.View> rootViewProvider,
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
  public SearchWordPresenter get() {
    // Keep the arguments in the constructor's order: model, view, error handler, application, app
    // manager.
    return new SearchWordPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static helper taking the same five providers as the constructor and returning a new factory on
   * each call.
   */
  public static SearchWordPresenter_Factory create(
      Provider<SearchWordContract.Model> modelProvider,
      Provider<SearchWordContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SearchWordPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
