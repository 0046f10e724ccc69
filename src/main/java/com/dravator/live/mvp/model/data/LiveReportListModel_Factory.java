/*
 * Dagger factory for LiveReportListModel. The constructor and create only keep the three
 * providers. Each get() call asks every provider for a value and constructs a new model, so any
 * single-instance scoping must come from the component that wraps this factory.
 */
package com.dravator.live.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveReportListModel_Factory implements Factory<LiveReportListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LiveReportListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LiveReportListModel get() {
    // Provider values are taken in the same order as the model constructor's parameters:
    // repository manager, Gson, then Application.
    return new LiveReportListModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static LiveReportListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LiveReportListModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
