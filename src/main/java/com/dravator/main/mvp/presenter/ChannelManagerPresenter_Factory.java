/*
 * Dagger Factory for ChannelManagerPresenter that stores a Provider for each of the five
 * constructor arguments and turns them into a new presenter whenever get is called.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.main.mvp.contract.ChannelManagerContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChannelManagerPresenter_Factory implements Factory<ChannelManagerPresenter> {
  /**
   * Each field holds a Provider rather than a value, so resolution happens at get time, not when
   * the factory is built.
   */
  private final Provider<ChannelManagerContract.Model> modelProvider;

  private final Provider<ChannelManagerContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public ChannelManagerPresenter_Factory(
      Provider<ChannelManagerContract.Model> modelProvider,
      Provider<ChannelManagerContract.View> rootViewProvider,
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
  public ChannelManagerPresenter get() {
    // No instance is cached here; every call constructs a presenter from freshly requested values,
    // in the constructor's order of model, view, error handler, application, app manager.
    return new ChannelManagerPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it takes the five providers in the same order and
   * returns a new factory wrapping them.
   */
  public static ChannelManagerPresenter_Factory create(
      Provider<ChannelManagerContract.Model> modelProvider,
      Provider<ChannelManagerContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new ChannelManagerPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
