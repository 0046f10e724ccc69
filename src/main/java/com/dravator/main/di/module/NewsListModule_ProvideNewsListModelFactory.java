/*
 * Yields the NewsListContract.Model. get() takes a NewsListModel from the stored Provider and
 * passes it through NewsListModule.provideNewsListModel(). The static proxy does the same with a
 * model the caller already has, and create() just calls the constructor.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.NewsListContract;
import com.dravator.main.mvp.model.data.NewsListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsListModule_ProvideNewsListModelFactory implements Factory<NewsListContract.Model> {
  private final NewsListModule module;

  private final Provider<NewsListModel> modelProvider;

  public NewsListModule_ProvideNewsListModelFactory(NewsListModule module,
      Provider<NewsListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public NewsListContract.Model get() {
    // The provider is asked anew on each get(), so scoping is up to whoever built modelProvider. A
    // null result throws a NullPointerException.
    return Preconditions.checkNotNull(module.provideNewsListModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewsListModule_ProvideNewsListModelFactory create(NewsListModule module,
      Provider<NewsListModel> modelProvider) {
    return new NewsListModule_ProvideNewsListModelFactory(module, modelProvider);
  }

  public static NewsListContract.Model proxyProvideNewsListModel(NewsListModule instance,
      NewsListModel newsListModel) {
    return Preconditions.checkNotNull(instance.provideNewsListModel(newsListModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
