/*
 * Supplies UserInfoPresenter instances through Dagger's Factory interface. It stores five
 * providers, passed either to the constructor or to create. Each get call reads one value from
 * every provider and builds a new presenter from them in the order model, view, error handler,
 * application, app manager.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;

import com.dravator.user.mvp.contract.UserInfoContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final Provider<UserInfoContract.Model> modelProvider;

  private final Provider<UserInfoContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public UserInfoPresenter_Factory(
      Provider<UserInfoContract.Model> modelProvider,
      Provider<UserInfoContract.View> rootViewProvider,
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
  public UserInfoPresenter get() {
    // Each call yields a separate presenter and queries every provider again, because the factory
    // holds no instance.
    return new UserInfoPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * create simply calls the constructor, so both give the same factory for the same providers.
   */
  public static UserInfoPresenter_Factory create(
      Provider<UserInfoContract.Model> modelProvider,
      Provider<UserInfoContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new UserInfoPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
