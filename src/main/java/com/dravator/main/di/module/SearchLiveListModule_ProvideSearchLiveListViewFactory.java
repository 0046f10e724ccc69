package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.SearchLiveListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes the view kept by a SearchLiveListModule as SearchLiveListContract.View. get() and the
 * static proxy both call provideSearchLiveListView() and throw a NullPointerException when it
 * yields null.
 */
public final class SearchLiveListModule_ProvideSearchLiveListViewFactory implements Factory<SearchLiveListContract.View> {
  private final SearchLiveListModule module;

  public SearchLiveListModule_ProvideSearchLiveListViewFactory(SearchLiveListModule module) {
    this.module = module;
  }

  @Override
  public SearchLiveListContract.View get() {
    return Preconditions.checkNotNull(module.provideSearchLiveListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module without calling it, so a null view only surfaces on the first get().
   */
  public static SearchLiveListModule_ProvideSearchLiveListViewFactory create(
      SearchLiveListModule module) {
    return new SearchLiveListModule_ProvideSearchLiveListViewFactory(module);
  }

  public static SearchLiveListContract.View proxyProvideSearchLiveListView(
      SearchLiveListModule instance) {
    return Preconditions.checkNotNull(instance.provideSearchLiveListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
