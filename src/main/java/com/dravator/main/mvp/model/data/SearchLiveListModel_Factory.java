/*
 * Builds SearchLiveListModel objects for Dagger from three providers captured at creation. Each
 * get call reads one value from each provider and passes the three values to the model
 * constructor, so repeated calls give distinct models. The static create method and the public
 * constructor store the same providers and call none of them.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchLiveListModel_Factory implements Factory<SearchLiveListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SearchLiveListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SearchLiveListModel get() {
    // Provider values are taken fresh on every call; the factory holds no earlier instance.
    return new SearchLiveListModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static SearchLiveListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new SearchLiveListModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
