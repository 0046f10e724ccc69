/*
 * Dagger factory for MediaPresenter. The five providers are captured at construction. Every get
 * call asks each provider for a value and passes the results, in constructor order, to a new
 * MediaPresenter. Nothing is cached here, so any reuse within a fragment scope depends on what
 * holds this factory.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.MediaContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MediaPresenter_Factory implements Factory<MediaPresenter> {
  private final Provider<MediaContract.Model> modelProvider;

  private final Provider<MediaContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public MediaPresenter_Factory(
      Provider<MediaContract.Model> modelProvider,
      Provider<MediaContract.View> rootViewProvider,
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
  public MediaPresenter get() {
    // Each call yields a distinct presenter; the providers alone decide whether the model, view
    // and other arguments are shared between calls.
    return new MediaPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Same effect as calling the constructor with the same providers.
   */
  public static MediaPresenter_Factory create(
      Provider<MediaContract.Model> modelProvider,
      Provider<MediaContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new MediaPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
