/*
 * Supplies SearchPageModel instances to Dagger. Three providers are kept in final fields, and each
 * get call reads one value from each and passes them to a new model. The factory caches nothing
 * between calls.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPageModel_Factory implements Factory<SearchPageModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SearchPageModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SearchPageModel get() {
    // Values come from the providers in constructor order: repository manager, Gson, Application.
    return new SearchPageModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static SearchPageModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new SearchPageModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
