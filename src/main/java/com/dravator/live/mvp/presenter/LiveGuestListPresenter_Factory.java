/*
 * Builds LiveGuestListPresenter instances through Dagger's Factory interface. One Provider is held
 * per constructor argument; get pulls a value from each, in the presenter's parameter order, and
 * constructs a new presenter every time. The static create method returns a factory over the same
 * five Providers.
 */
package com.dravator.live.mvp.presenter;

import android.app.Application;

import com.dravator.live.mvp.contract.LiveGuestListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LiveGuestListPresenter_Factory implements Factory<LiveGuestListPresenter> {
  /**
   * All five Provider fields are final and assigned once in the constructor.
   */
  private final Provider<LiveGuestListContract.Model> modelProvider;

  private final Provider<LiveGuestListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public LiveGuestListPresenter_Factory(
      Provider<LiveGuestListContract.Model> modelProvider,
      Provider<LiveGuestListContract.View> rootViewProvider,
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
  public LiveGuestListPresenter get() {
    // A new presenter is returned on each call, and every Provider is asked for a value once per
    // call.
    return new LiveGuestListPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Equivalent to calling the constructor; the Providers are not checked for null here, so a null
   * one only fails when get runs.
   */
  public static LiveGuestListPresenter_Factory create(
      Provider<LiveGuestListContract.Model> modelProvider,
      Provider<LiveGuestListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new LiveGuestListPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
