/*
 * Creates a MatrixListModel on every get() call by reading the repository manager, Gson and
 * Application from its three providers and handing them to the injected constructor. It keeps only
 * the providers, so whether two calls share dependencies is decided by those providers.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatrixListModel_Factory implements Factory<MatrixListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MatrixListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MatrixListModel get() {
    return new MatrixListModel(
        repositoryManagerProvider.get(),
        gsonProvider.get(),
        applicationProvider.get());
  }

  /**
   * Static entry point with the same effect as the public constructor; it adds no caching or
   * checks.
   */
  public static MatrixListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MatrixListModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
