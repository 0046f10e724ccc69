/*
 * Gives Dagger the NewsHistoryListContract.View held by a NewsHistoryListModule. Both get() and
 * the static proxy call provideNewsHistoryListView(), and create() only wraps the module in a new
 * factory.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.NewsHistoryListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsHistoryListModule_ProvideNewsHistoryListViewFactory implements Factory<NewsHistoryListContract.View> {
  private final NewsHistoryListModule module;

  public NewsHistoryListModule_ProvideNewsHistoryListViewFactory(NewsHistoryListModule module) {
    this.module = module;
  }

  @Override
  public NewsHistoryListContract.View get() {
    // The module is asked again on every call. If it returns a null view, this throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideNewsHistoryListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewsHistoryListModule_ProvideNewsHistoryListViewFactory create(NewsHistoryListModule module) {
    return new NewsHistoryListModule_ProvideNewsHistoryListViewFactory(module);
  }

  public static NewsHistoryListContract.View proxyProvideNewsHistoryListView(NewsHistoryListModule instance) {
    return Preconditions.checkNotNull(instance.provideNewsHistoryListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
