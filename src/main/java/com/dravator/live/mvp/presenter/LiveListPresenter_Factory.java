/*
 * Builds LiveListPresenter instances through Dagger's Factory interface. It stores a Provider for
 * each of the five constructor arguments, and get reads one value from each, in parameter order,
 * to construct a new presenter every time. create is a static shortcut for the constructor.
 */
package com.dravator.live.mvp.presenter;

import android.app.Application;

import com.dravator.live.mvp.contract.LiveListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LiveListPresenter_Factory implements Factory<LiveListPresenter> {
  /**
   * Final and set once in the constructor, like the other four Provider fields.
   */
  private final Provider<LiveListContract.Model> modelProvider;

  private final Provider<LiveListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public LiveListPresenter_Factory(
      Provider<LiveListContract.Model> modelProvider,
      Provider<LiveListContract.View> rootViewProvider,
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
  public LiveListPresenter get() {
    // No caching here: every call builds a new presenter from fresh Provider reads.
    return new LiveListPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Performs no checks on the Providers, so a null one surfaces only when get calls it.
   */
  public static LiveListPresenter_Factory create(
      Provider<LiveListContract.Model> modelProvider,
      Provider<LiveListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new LiveListPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
