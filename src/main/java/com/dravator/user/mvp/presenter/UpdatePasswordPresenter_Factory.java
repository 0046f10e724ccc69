/*
 * Supplies UpdatePasswordPresenter instances through Dagger's Factory interface. It holds five
 * providers, which come either from the constructor or from the static create method. Each call to
 * get asks every provider for a value and passes the five values to a new presenter in the order
 * model, view, error handler, application, app manager.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;

import com.dravator.user.mvp.contract.UpdatePasswordContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UpdatePasswordPresenter_Factory implements Factory<UpdatePasswordPresenter> {
  private final Provider<UpdatePasswordContract.Model> modelProvider;

  private final Provider<UpdatePasswordContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public UpdatePasswordPresenter_Factory(
      Provider<UpdatePasswordContract.Model> modelProvider,
      Provider<UpdatePasswordContract.View> rootViewProvider,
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
  public UpdatePasswordPresenter get() {
    // Every call builds a new presenter and calls each provider's get again, because this factory
    // keeps no instance of its own.
    return new UpdatePasswordPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * create only forwards to the constructor, so both routes give the same factory for the same
   * providers.
   */
  public static UpdatePasswordPresenter_Factory create(
      Provider<UpdatePasswordContract.Model> modelProvider,
      Provider<UpdatePasswordContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new UpdatePasswordPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
