/*
 * Wraps ClientModule.proRxErrorHandler as a Dagger Factory: get() pulls the Application and the
 * ResponseErrorListener from their providers on every call and passes them in, while
 * proxyProRxErrorHandler takes the two values directly. Both paths turn a null result into a
 * NullPointerException.
 */
package com.dravator.xinhuasdk.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.listener.ResponseErrorListener;

/**
 * Builds the RxErrorHandler around the app's ResponseErrorListener.
 */
public final class ClientModule_ProRxErrorHandlerFactory implements Factory<RxErrorHandler> {
  private final Provider<Application> applicationProvider;

  private final Provider<ResponseErrorListener> listenerProvider;

  public ClientModule_ProRxErrorHandlerFactory(
      Provider<Application> applicationProvider,
      Provider<ResponseErrorListener> listenerProvider) {
    this.applicationProvider = applicationProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Runs the module method again on each call, so a new RxErrorHandler is built every time; any
   * sharing comes from whatever wraps this factory.
   */
  @Override
  public RxErrorHandler get() {
    return Preconditions.checkNotNull(
            ClientModule.proRxErrorHandler(applicationProvider.get(), listenerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientModule_ProRxErrorHandlerFactory create(
      Provider<Application> applicationProvider,
      Provider<ResponseErrorListener> listenerProvider) {
    return new ClientModule_ProRxErrorHandlerFactory(applicationProvider, listenerProvider);
  }

  /**
   * For callers that already hold both arguments; no Provider is involved.
   */
  public static RxErrorHandler proxyProRxErrorHandler(
      Application application,
      ResponseErrorListener listener) {
    return Preconditions.checkNotNull(
            ClientModule.proRxErrorHandler(application, listener),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
