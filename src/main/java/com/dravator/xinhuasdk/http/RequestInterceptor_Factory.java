/*
 * Supplies RequestInterceptor instances to the dependency graph. create stores two providers, and
 * each get() reads the current handler and print level from them and passes both to the
 * constructor.
 */
package com.dravator.xinhuasdk.http;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() makes a new RequestInterceptor; the component memoizes it.
 */
public final class RequestInterceptor_Factory implements Factory<RequestInterceptor> {
  private final Provider<GlobalHttpHandler> handlerProvider;

  private final Provider<RequestInterceptor.Level> printLevelProvider;

  public RequestInterceptor_Factory(
      Provider<GlobalHttpHandler> handlerProvider,
      Provider<RequestInterceptor.Level> printLevelProvider) {
    this.handlerProvider = handlerProvider;
    this.printLevelProvider = printLevelProvider;
  }

  @Override
  public RequestInterceptor get() {
    // Both providers are read here rather than in the constructor, so building the factory builds
    // no handler or level of its own.
    return new RequestInterceptor(handlerProvider.get(), printLevelProvider.get());
  }

  public static RequestInterceptor_Factory create(
      Provider<GlobalHttpHandler> handlerProvider,
      Provider<RequestInterceptor.Level> printLevelProvider) {
    return new RequestInterceptor_Factory(handlerProvider, printLevelProvider);
  }
}
