/*
 * Supplies MediaListModel instances through Dagger's Factory contract: get() reads a repository
 * manager, a Gson and the Application from the stored providers and calls the injected constructor
 * with them. No instance is kept between calls, so each get() returns a new model.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaListModel_Factory implements Factory<MediaListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MediaListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MediaListModel get() {
    // Providers are read in constructor parameter order, one get() each per model built.
    return new MediaListModel(
        repositoryManagerProvider.get(),
        gsonProvider.get(),
        applicationProvider.get());
  }

  public static MediaListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MediaListModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
