package com.dravator.user.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies SecurityModel instances to Dagger. Each get() call reads the repository manager, Gson
 * and Application from their providers and constructs a new SecurityModel with them, so providers
 * are consulted on every call.
 */
public final class SecurityModel_Factory implements Factory<SecurityModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SecurityModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SecurityModel get() {
    // Arguments follow the SecurityModel constructor order.
    return new SecurityModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static shortcut that does the same as calling the constructor with the same three providers.
   */
  public static SecurityModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SecurityModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
