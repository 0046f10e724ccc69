/*
 * Builds NewsHistoryListModel instances for Dagger's Factory interface: each get() pulls a
 * repository manager, Gson and the Application from the stored providers and passes them to the
 * constructor. A new model results from every call, and the factory caches neither the model nor
 * the dependencies.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsHistoryListModel_Factory implements Factory<NewsHistoryListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public NewsHistoryListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NewsHistoryListModel get() {
    return new NewsHistoryListModel(
        repositoryManagerProvider.get(),
        gsonProvider.get(),
        applicationProvider.get());
  }

  /**
   * Static shorthand that forwards the providers to the constructor unchanged.
   */
  public static NewsHistoryListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new NewsHistoryListModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
