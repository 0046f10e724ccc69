/*
 * Supplies SmallVideoDetailModel instances to dependency injection by pulling the repository
 * manager, Gson and Application from their providers and passing them to the model's injected
 * constructor. Each get() builds a new model and queries every provider again, so any reuse of one
 * model comes from scoping outside this factory.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmallVideoDetailModel_Factory implements Factory<SmallVideoDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SmallVideoDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SmallVideoDetailModel get() {
    return new SmallVideoDetailModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static form of the constructor; it only stores the three providers and calls none of them
   * until get() runs.
   */
  public static SmallVideoDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SmallVideoDetailModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
