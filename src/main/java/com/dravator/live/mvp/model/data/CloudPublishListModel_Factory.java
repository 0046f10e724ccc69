/*
 * Creates CloudPublishListModel instances for Dagger by pulling the repository manager, Gson and
 * Application from three providers. Each get call builds a fresh model.
 */
package com.dravator.live.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudPublishListModel_Factory implements Factory<CloudPublishListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CloudPublishListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call invokes all three providers and constructs a new model, so scoping to one instance
   * per fragment depends on how the factory is wrapped.
   */
  @Override
  public CloudPublishListModel get() {
    return new CloudPublishListModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * The static create method only stores the providers; nothing is resolved until get runs.
   */
  public static CloudPublishListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CloudPublishListModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
