/*
 * Creates LiveChatListModel instances for Dagger from providers of the repository manager, Gson
 * and Application. Every get call builds a new model.
 */
package com.dravator.live.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveChatListModel_Factory implements Factory<LiveChatListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LiveChatListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Providers are resolved at each call, in the same order as the model constructor's parameters.
   */
  @Override
  public LiveChatListModel get() {
    return new LiveChatListModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * The static create method wraps the three providers without resolving any of them.
   */
  public static LiveChatListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LiveChatListModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
