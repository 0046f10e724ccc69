package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.SearchPageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Serves the view held by a SearchPageModule as SearchPageContract.View. get() and the static
 * proxy both call provideSearchPageView() and throw a NullPointerException if it returns null.
 */
public final class SearchPageModule_ProvideSearchPageViewFactory implements Factory<SearchPageContract.View> {
  private final SearchPageModule module;

  public SearchPageModule_ProvideSearchPageViewFactory(SearchPageModule module) {
    this.module = module;
  }

  @Override
  public SearchPageContract.View get() {
    return Preconditions.checkNotNull(module.provideSearchPageView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module without reading it, so the view is fetched on each get().
   */
  public static SearchPageModule_ProvideSearchPageViewFactory create(SearchPageModule module) {
    return new SearchPageModule_ProvideSearchPageViewFactory(module);
  }

  public static SearchPageContract.View proxyProvideSearchPageView(SearchPageModule instance) {
    return Preconditions.checkNotNull(instance.provideSearchPageView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
