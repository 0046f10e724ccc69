/*
 * Builds the SearchNewsListContract.Model binding. get() obtains a SearchNewsListModel from
 * modelProvider and passes it to provideSearchNewsListModel(). The static proxy takes a ready
 * model instead, and both paths throw a NullPointerException rather than return null.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.SearchNewsListContract;
import com.dravator.main.mvp.model.data.SearchNewsListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchNewsListModule_ProvideSearchNewsListModelFactory implements Factory<SearchNewsListContract.Model> {
  private final SearchNewsListModule module;

  /**
   * Consulted on every get(). Whether the model is shared or fresh depends on how this provider is
   * scoped.
   */
  private final Provider<SearchNewsListModel> modelProvider;

  public SearchNewsListModule_ProvideSearchNewsListModelFactory(SearchNewsListModule module,
      Provider<SearchNewsListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchNewsListContract.Model get() {
    return Preconditions.checkNotNull(module.provideSearchNewsListModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchNewsListModule_ProvideSearchNewsListModelFactory create(
      SearchNewsListModule module, Provider<SearchNewsListModel> modelProvider) {
    return new SearchNewsListModule_ProvideSearchNewsListModelFactory(module, modelProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a SearchNewsListModel.
   */
  public static SearchNewsListContract.Model proxyProvideSearchNewsListModel(
      SearchNewsListModule instance, SearchNewsListModel searchNewsListModel) {
    return Preconditions.checkNotNull(instance.provideSearchNewsListModel(searchNewsListModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
