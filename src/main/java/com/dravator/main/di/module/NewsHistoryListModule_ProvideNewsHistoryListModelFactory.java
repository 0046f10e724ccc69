/*
 * Turns NewsHistoryListModule.provideNewsHistoryListModel into a Dagger Factory. Each get() asks
 * modelProvider for a NewsHistoryListModel, hands it to the module, which returns it unchanged,
 * and null-checks the result; create() wraps the constructor and the static proxy performs the
 * same checked call on a model the caller already has.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.NewsHistoryListContract;
import com.dravator.main.mvp.model.data.NewsHistoryListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsHistoryListModule_ProvideNewsHistoryListModelFactory implements Factory<NewsHistoryListContract.Model> {
  private final NewsHistoryListModule module;

  private final Provider<NewsHistoryListModel> modelProvider;

  public NewsHistoryListModule_ProvideNewsHistoryListModelFactory(
      NewsHistoryListModule module, Provider<NewsHistoryListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public NewsHistoryListContract.Model get() {
    // A null result throws NullPointerException with the message below instead of being returned.
    return Preconditions.checkNotNull(
            module.provideNewsHistoryListModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewsHistoryListModule_ProvideNewsHistoryListModelFactory create(
      NewsHistoryListModule module, Provider<NewsHistoryListModel> modelProvider) {
    return new NewsHistoryListModule_ProvideNewsHistoryListModelFactory(module, modelProvider);
  }

  public static NewsHistoryListContract.Model proxyProvideNewsHistoryListModel(
      NewsHistoryListModule instance, NewsHistoryListModel model) {
    return Preconditions.checkNotNull(
            instance.provideNewsHistoryListModel(model),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
