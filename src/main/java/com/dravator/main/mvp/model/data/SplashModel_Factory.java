/*
 * Creates SplashModel for dependency injection through the three-argument injected constructor,
 * reading the repository manager, Gson and Application from their providers. A new model is made
 * on every get() and each provider is asked again. The Activity-based constructor is not used
 * here.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashModel_Factory implements Factory<SplashModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SplashModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SplashModel get() {
    return new SplashModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static shortcut for the constructor; the providers are stored and left unread until get().
   */
  public static SplashModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SplashModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
