/*
 * Supplies FindPasswordPresenter objects by holding one Provider per constructor argument and
 * resolving all of them whenever get is called. Construction through the constructor or create
 * does no work beyond storing the providers. Each get call asks every provider again and builds a
 * separate presenter, with arguments in the order model, view, error handler, Application and
 * AppManager. Sharing between presenters is decided by the providers, not by this class.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;

import com.dravator.user.mvp.contract.FindPasswordContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FindPasswordPresenter_Factory implements Factory<FindPasswordPresenter> {
  private final Provider<FindPasswordContract.Model> modelProvider;

  private final Provider<FindPasswordContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public FindPasswordPresenter_Factory(Provider<FindPasswordContract.Model> modelProvider,
      Provider<FindPasswordContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public FindPasswordPresenter get() {
    // Argument order must match the FindPasswordPresenter constructor exactly; a reordering would
    // not compile because each argument has a distinct type.
    return new FindPasswordPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Equivalent to the constructor; kept static so callers need no instance to build the factory.
   */
  public static FindPasswordPresenter_Factory create(
      Provider<FindPasswordContract.Model> modelProvider,
      Provider<FindPasswordContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new FindPasswordPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
