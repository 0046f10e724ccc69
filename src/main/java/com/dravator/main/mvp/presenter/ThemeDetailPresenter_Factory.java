/*
 * Dagger Factory that builds a ThemeDetailPresenter from five Providers, one per constructor
 * argument. Construction only stores the Providers. Each get call resolves all of them again and
 * returns a new presenter, since nothing is cached here.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.ThemeDetailContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ThemeDetailPresenter_Factory implements Factory<ThemeDetailPresenter> {
  /**
   * Held as Providers rather than values, so dependencies are looked up lazily at each get.
   */
  private final Provider<ThemeDetailContract.Model> modelProvider;

  private final Provider<ThemeDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public ThemeDetailPresenter_Factory(
      Provider<ThemeDetailContract.Model> modelProvider,
      Provider<ThemeDetailContract.View> rootViewProvider,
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
  public ThemeDetailPresenter get() {
    // The argument order must match ThemeDetailPresenter's constructor: model, view, error
    // handler, Application, AppManager.
    return new ThemeDetailPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point that returns a new factory on every call and does not validate the
   * Providers.
   */
  public static ThemeDetailPresenter_Factory create(
      Provider<ThemeDetailContract.Model> modelProvider,
      Provider<ThemeDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new ThemeDetailPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
