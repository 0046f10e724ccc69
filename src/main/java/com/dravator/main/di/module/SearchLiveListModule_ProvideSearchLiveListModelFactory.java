/*
 * Supplies SearchLiveListContract.Model. get() fetches a SearchLiveListModel from modelProvider
 * and routes it through provideSearchLiveListModel(). The static proxy accepts an existing model
 * instead, and create() only calls the constructor.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.SearchLiveListContract;
import com.dravator.main.mvp.model.data.SearchLiveListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchLiveListModule_ProvideSearchLiveListModelFactory implements Factory<SearchLiveListContract.Model> {
  private final SearchLiveListModule module;

  /**
   * Queried once per get(), so each request for the model reaches the provider again.
   */
  private final Provider<SearchLiveListModel> modelProvider;

  public SearchLiveListModule_ProvideSearchLiveListModelFactory(SearchLiveListModule module,
      Provider<SearchLiveListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchLiveListContract.Model get() {
    // The provider is called before the module method. A null from the module ends in a
    // NullPointerException instead of a null binding.
    return Preconditions.checkNotNull(module.provideSearchLiveListModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchLiveListModule_ProvideSearchLiveListModelFactory create(
      SearchLiveListModule module, Provider<SearchLiveListModel> modelProvider) {
    return new SearchLiveListModule_ProvideSearchLiveListModelFactory(module, modelProvider);
  }

  public static SearchLiveListContract.Model proxyProvideSearchLiveListModel(
      SearchLiveListModule instance, SearchLiveListModel searchLiveListModel) {
    return Preconditions.checkNotNull(instance.provideSearchLiveListModel(searchLiveListModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
