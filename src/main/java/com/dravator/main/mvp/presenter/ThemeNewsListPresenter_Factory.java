/*
 * Dagger Factory that builds a ThemeNewsListPresenter from five Providers, one per constructor
 * argument. Construction only stores them. get resolves every Provider on each call and returns a
 * new presenter, since the factory itself keeps no instance.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.ThemeNewsListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ThemeNewsListPresenter_Factory implements Factory<ThemeNewsListPresenter> {
  /**
   * Providers are stored unresolved, so dependencies are fetched only when get is called.
   */
  private final Provider<ThemeNewsListContract.Model> modelProvider;

  private final Provider<ThemeNewsListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public ThemeNewsListPresenter_Factory(
      Provider<ThemeNewsListContract.Model> modelProvider,
      Provider<ThemeNewsListContract.View> rootViewProvider,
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
  public ThemeNewsListPresenter get() {
    // The argument order must follow the presenter constructor: model, view, error handler,
    // Application, AppManager. Reordering either side without the other would fail to compile or
    // mismatch same-typed arguments.
    return new ThemeNewsListPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point that wraps the given Providers in a new factory each time it is called,
   * with no validation.
   */
  public static ThemeNewsListPresenter_Factory create(
      Provider<ThemeNewsListContract.Model> modelProvider,
      Provider<ThemeNewsListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new ThemeNewsListPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
