/*
 * Dagger Factory that builds a ThemeChannelNewsListPresenter from five Providers, one per
 * constructor argument. The constructor and create only store the Providers. get caches nothing,
 * so each call resolves every Provider again and returns a new presenter.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.ThemeChannelNewsListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ThemeChannelNewsListPresenter_Factory implements Factory<ThemeChannelNewsListPresenter> {
  /**
   * Providers are kept unresolved, so no dependency is fetched until get runs.
   */
  private final Provider<ThemeChannelNewsListContract.Model> modelProvider;

  private final Provider<ThemeChannelNewsListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public ThemeChannelNewsListPresenter_Factory(
      Provider<ThemeChannelNewsListContract.Model> modelProvider,
      Provider<ThemeChannelNewsListContract.View> rootViewProvider,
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
  public ThemeChannelNewsListPresenter get() {
    // Arguments are resolved in the presenter constructor's order: model, view, error handler,
    // Application, AppManager. Any change to that constructor's parameters has to be matched here
    // and in both signatures below.
    return new ThemeChannelNewsListPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point that wraps the given Providers in a new factory on every call, without
   * checking them.
   */
  public static ThemeChannelNewsListPresenter_Factory create(
      Provider<ThemeChannelNewsListContract.Model> modelProvider,
      Provider<ThemeChannelNewsListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new ThemeChannelNewsListPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
