/*
 * Creates NewsDetailModel objects through Dagger's Factory contract, reading the repository
 * manager, Gson and Application providers once per get() and constructing a new model from them.
 * Only the three providers are stored, so reuse of the dependencies is up to them.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsDetailModel_Factory implements Factory<NewsDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public NewsDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NewsDetailModel get() {
    // Constructor arguments follow the model's parameter order.
    return new NewsDetailModel(
        repositoryManagerProvider.get(),
        gsonProvider.get(),
        applicationProvider.get());
  }

  /**
   * Convenience creator with the same effect as the constructor.
   */
  public static NewsDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new NewsDetailModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
