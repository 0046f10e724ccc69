/*
 * Builds ThemeChannelNewsListModel for dependency injection by calling each provider and passing
 * the results to the model's injected constructor. Every get() call produces a separate model, so
 * sharing one instance depends on scoping outside this class.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeChannelNewsListModel_Factory implements Factory<ThemeChannelNewsListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ThemeChannelNewsListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ThemeChannelNewsListModel get() {
    return new ThemeChannelNewsListModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static form of the constructor that keeps the providers without calling them.
   */
  public static ThemeChannelNewsListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ThemeChannelNewsListModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
