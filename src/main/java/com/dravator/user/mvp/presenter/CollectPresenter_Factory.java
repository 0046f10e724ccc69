/*
 * Builds CollectPresenter for Dagger from five providers, one per constructor argument. The
 * providers are stored when the factory is made and called only inside get(), so each presenter
 * receives values resolved at that moment. create wraps the same five providers through a static
 * call.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;

import com.dravator.user.mvp.contract.CollectContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CollectPresenter_Factory implements Factory<CollectPresenter> {
  /**
   * Kept in constructor parameter order; get() passes them on in that order.
   */
  private final Provider<CollectContract.Model> modelProvider;

  private final Provider<CollectContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public CollectPresenter_Factory(
      Provider<CollectContract.Model> modelProvider,
      Provider<CollectContract.View> rootViewProvider,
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
  public CollectPresenter get() {
    return new CollectPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Same as the constructor, giving a static way to obtain the factory.
   */
  public static CollectPresenter_Factory create(
      Provider<CollectContract.Model> modelProvider,
      Provider<CollectContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new CollectPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
