/*
 * Provides SearchWordContract.Model. get() takes a SearchWordModel from modelProvider and passes
 * it to SearchWordModule.provideSearchWordModel(). The static proxy accepts an existing model, and
 * create() only calls the constructor.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.SearchWordContract;
import com.dravator.main.mvp.model.data.SearchWordModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchWordModule_ProvideSearchWordModelFactory implements Factory<SearchWordContract.Model> {
  private final SearchWordModule module;

  private final Provider<SearchWordModel> modelProvider;

  public SearchWordModule_ProvideSearchWordModelFactory(SearchWordModule module,
      Provider<SearchWordModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchWordContract.Model get() {
    // The provider is asked again on each get(). A null from the module throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideSearchWordModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchWordModule_ProvideSearchWordModelFactory create(SearchWordModule module,
      Provider<SearchWordModel> modelProvider) {
    return new SearchWordModule_ProvideSearchWordModelFactory(module, modelProvider);
  }

  public static SearchWordContract.Model proxyProvideSearchWordModel(SearchWordModule instance,
      SearchWordModel searchWordModel) {
    return Preconditions.checkNotNull(instance.provideSearchWordModel(searchWordModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
