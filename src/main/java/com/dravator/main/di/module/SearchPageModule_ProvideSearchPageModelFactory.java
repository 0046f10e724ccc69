/*
 * Yields SearchPageContract.Model. get() draws a SearchPageModel from modelProvider and passes it
 * through provideSearchPageModel(). The static proxy does the same for a model the caller
 * supplies, and create() only calls the constructor.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.SearchPageContract;
import com.dravator.main.mvp.model.data.SearchPageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchPageModule_ProvideSearchPageModelFactory implements Factory<SearchPageContract.Model> {
  private final SearchPageModule module;

  private final Provider<SearchPageModel> modelProvider;

  public SearchPageModule_ProvideSearchPageModelFactory(SearchPageModule module,
      Provider<SearchPageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchPageContract.Model get() {
    // The provider runs on every get(). A null from the module ends in a NullPointerException
    // rather than a null binding.
    return Preconditions.checkNotNull(module.provideSearchPageModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchPageModule_ProvideSearchPageModelFactory create(SearchPageModule module,
      Provider<SearchPageModel> modelProvider) {
    return new SearchPageModule_ProvideSearchPageModelFactory(module, modelProvider);
  }

  public static SearchPageContract.Model proxyProvideSearchPageModel(SearchPageModule instance,
      SearchPageModel searchPageModel) {
    return Preconditions.checkNotNull(instance.provideSearchPageModel(searchPageModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
