/*
 * Dagger factory producing CollectNewsListModel through its injected constructor, with the
 * repository manager, Gson and Application each drawn from a stored provider. create() and the
 * constructor do nothing beyond keeping those providers.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectNewsListModel_Factory implements Factory<CollectNewsListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CollectNewsListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Resolves all three providers on every call and hands back a newly built model. No caching
   * happens in this class, so repeated calls give distinct instances.
   */
  @Override
  public CollectNewsListModel get() {
    return new CollectNewsListModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static CollectNewsListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CollectNewsListModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
