/*
 * Dagger factory responsible for creating DynamicModel, holding providers for its three
 * constructor arguments: repository manager, Gson and Application. The static create method just
 * forwards to the constructor.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicModel_Factory implements Factory<DynamicModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DynamicModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Takes a current value from each provider and builds a new model on every call. Since each
   * model caches its own DAO, a fresh instance looks the DAO up again on first use.
   */
  @Override
  public DynamicModel get() {
    return new DynamicModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static DynamicModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DynamicModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
