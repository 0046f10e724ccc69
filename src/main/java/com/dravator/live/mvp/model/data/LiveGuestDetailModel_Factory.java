/*
 * Creates LiveGuestDetailModel instances for Dagger from providers of the repository manager, Gson
 * and Application. A new model is built on every get call.
 */
package com.dravator.live.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveGuestDetailModel_Factory implements Factory<LiveGuestDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LiveGuestDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Every call resolves all three providers, in the order the constructor expects, and returns a
   * model that is never cached here.
   */
  @Override
  public LiveGuestDetailModel get() {
    return new LiveGuestDetailModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * The static create method just stores the three providers in a new factory, without calling any
   * of them.
   */
  public static LiveGuestDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LiveGuestDetailModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
