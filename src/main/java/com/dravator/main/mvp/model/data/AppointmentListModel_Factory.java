/*
 * Dagger factory that supplies AppointmentListModel instances by calling the model's
 * three-argument constructor with values taken from the repository manager, Gson and Application
 * providers. Both the static create method and the public constructor only store those providers.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentListModel_Factory implements Factory<AppointmentListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AppointmentListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call reads all three providers again and returns a new model. This class keeps nothing
   * between calls, so any reuse of one instance has to come from whatever wraps the factory.
   */
  @Override
  public AppointmentListModel get() {
    return new AppointmentListModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static AppointmentListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AppointmentListModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
