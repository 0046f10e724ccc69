package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.SearchNewsListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Passes the view stored in a SearchNewsListModule to Dagger as SearchNewsListContract.View. get()
 * and the static proxy each call provideSearchNewsListView() and throw a NullPointerException on a
 * null result.
 */
public final class SearchNewsListModule_ProvideSearchNewsListViewFactory implements Factory<SearchNewsListContract.View> {
  private final SearchNewsListModule module;

  public SearchNewsListModule_ProvideSearchNewsListViewFactory(SearchNewsListModule module) {
    this.module = module;
  }

  @Override
  public SearchNewsListContract.View get() {
    return Preconditions.checkNotNull(module.provideSearchNewsListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only records the module, so the view is read afresh from it on each get().
   */
  public static SearchNewsListModule_ProvideSearchNewsListViewFactory create(
      SearchNewsListModule module) {
    return new SearchNewsListModule_ProvideSearchNewsListViewFactory(module);
  }

  public static SearchNewsListContract.View proxyProvideSearchNewsListView(
      SearchNewsListModule instance) {
    return Preconditions.checkNotNull(instance.provideSearchNewsListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
