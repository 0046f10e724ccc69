/*
 * Produces SearchContract.Model. get() takes a SearchModel from modelProvider and passes it
 * through SearchModule.provideSearchModel(). The static proxy does the same with a caller-supplied
 * model, and create() only calls the constructor.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.SearchContract;
import com.dravator.main.mvp.model.data.SearchModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchModelFactory implements Factory<SearchContract.Model> {
  private final SearchModule module;

  private final Provider<SearchModel> modelProvider;

  public SearchModule_ProvideSearchModelFactory(SearchModule module,
      Provider<SearchModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchContract.Model get() {
    // The provider is asked again on each call. A null from the module throws a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(module.provideSearchModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchModule_ProvideSearchModelFactory create(SearchModule module,
      Provider<SearchModel> modelProvider) {
    return new SearchModule_ProvideSearchModelFactory(module, modelProvider);
  }

  public static SearchContract.Model proxyProvideSearchModel(SearchModule instance,
      SearchModel searchModel) {
    return Preconditions.checkNotNull(instance.provideSearchModel(searchModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
