/*
 * Returns the NewsListContract.View stored in a NewsListModule. get() and the static proxy each
 * call provideNewsListView() and throw a NullPointerException on null. create() builds the factory
 * around the module.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.NewsListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsListModule_ProvideNewsListViewFactory implements Factory<NewsListContract.View> {
  /**
   * This is the only state kept, so the view is read from the module on every get().
   */
  private final NewsListModule module;

  public NewsListModule_ProvideNewsListViewFactory(NewsListModule module) {
    this.module = module;
  }

  @Override
  public NewsListContract.View get() {
    return Preconditions.checkNotNull(module.provideNewsListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewsListModule_ProvideNewsListViewFactory create(NewsListModule module) {
    return new NewsListModule_ProvideNewsListViewFactory(module);
  }

  public static NewsListContract.View proxyProvideNewsListView(NewsListModule instance) {
    return Preconditions.checkNotNull(instance.provideNewsListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
