/*
 * Dagger factory that builds LiveGuestListModel instances from three providers. create and the
 * constructor only store the providers. Each get() call pulls a value from every provider and
 * constructs a new model, so keeping one instance per fragment scope is left to whatever wraps
 * this factory.
 */
package com.dravator.live.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveGuestListModel_Factory implements Factory<LiveGuestListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LiveGuestListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LiveGuestListModel get() {
    // The providers are read in the model constructor's argument order: repository manager, Gson,
    // Application.
    return new LiveGuestListModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static LiveGuestListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LiveGuestListModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
