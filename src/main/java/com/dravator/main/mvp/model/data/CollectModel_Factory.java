/*
 * Dagger factory that creates CollectModel objects from three providers: repository manager, Gson
 * and Application. The static create method simply wraps the constructor with the same three
 * arguments.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectModel_Factory implements Factory<CollectModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CollectModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Calls every provider each time and returns a separate model. The factory stores no instance of
   * its own, so a fresh model comes back on every get().
   */
  @Override
  public CollectModel get() {
    return new CollectModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static CollectModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CollectModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
