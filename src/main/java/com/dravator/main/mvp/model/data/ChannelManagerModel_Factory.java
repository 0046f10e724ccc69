/*
 * Dagger factory for ChannelManagerModel that holds providers for the repository manager, Gson and
 * Application. create() is a static shortcut to the constructor.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelManagerModel_Factory implements Factory<ChannelManagerModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ChannelManagerModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Builds a new model on each call and pulls every dependency at that moment. Because the model
   * caches its channel DAO per instance, each new instance starts without a DAO until it first
   * saves.
   */
  @Override
  public ChannelManagerModel get() {
    return new ChannelManagerModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static ChannelManagerModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ChannelManagerModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
