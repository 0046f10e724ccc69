/*
 * Produces SecurityPresenter instances for dependency injection from five stored providers. Each
 * get() fetches one value from every provider and constructs a new presenter, so nothing is shared
 * between calls unless a provider itself returns the same object.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;

import com.dravator.user.mvp.contract.SecurityContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SecurityPresenter_Factory implements Factory<SecurityPresenter> {
  /**
   * Supplies the model; like the other four providers it is final and fixed at construction.
   */
  private final Provider<SecurityContract.Model> modelProvider;

  private final Provider<SecurityContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SecurityPresenter_Factory(Provider<SecurityContract.Model> modelProvider,
      Provider<SecurityContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Arguments follow the constructor's parameter order. Since all five types differ, a mismatch
   * fails to compile rather than sending a value to the wrong parameter.
   */
  @Override
  public SecurityPresenter get() {
    return new SecurityPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Gives the same result as the public constructor and checks no argument for null.
   */
  public static SecurityPresenter_Factory create(Provider<SecurityContract.Model> modelProvider,
      Provider<SecurityContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SecurityPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
