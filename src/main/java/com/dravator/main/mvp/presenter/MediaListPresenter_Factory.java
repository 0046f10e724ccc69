/*
 * Dagger factory that builds a MediaListPresenter from five providers. The constructor and create
 * only store the providers. Each get call pulls one value from every provider, in the presenter
 * constructor's parameter order, and returns a fresh presenter. The factory caches nothing, so any
 * reuse within a fragment scope has to come from whatever wraps this factory.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.MediaListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MediaListPresenter_Factory implements Factory<MediaListPresenter> {
  private final Provider<MediaListContract.Model> modelProvider;

  private final Provider<MediaListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public MediaListPresenter_Factory(
      Provider<MediaListContract.Model> modelProvider,
      Provider<MediaListContract.View> rootViewProvider,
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
  public MediaListPresenter get() {
    // Providers are read on every call rather than at construction, so each presenter gets
    // whatever the providers return at that moment, whether shared or new.
    return new MediaListPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point with the same effect as calling the constructor with these providers.
   */
  public static MediaListPresenter_Factory create(
      Provider<MediaListContract.Model> modelProvider,
      Provider<MediaListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new MediaListPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
