/*
 * Returns the view held by a SearchModule as SearchContract.View. get() and the static proxy both
 * call provideSearchView() and reject null with a NullPointerException.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.SearchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideSearchViewFactory implements Factory<SearchContract.View> {
  /**
   * The only state kept; the module is asked for the view each time.
   */
  private final SearchModule module;

  public SearchModule_ProvideSearchViewFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public SearchContract.View get() {
    return Preconditions.checkNotNull(module.provideSearchView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchModule_ProvideSearchViewFactory create(SearchModule module) {
    return new SearchModule_ProvideSearchViewFactory(module);
  }

  public static SearchContract.View proxyProvideSearchView(SearchModule instance) {
    return Preconditions.checkNotNull(instance.provideSearchView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
