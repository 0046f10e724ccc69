/*
 * Wraps NewsDetailModule.provideNewsDetailModel as a Factory: get() fetches a NewsDetailModel from
 * modelProvider on every call, passes it to the module and returns it after a null check, so
 * repeated calls give new or shared models as that provider decides.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.NewsDetailContract;
import com.dravator.main.mvp.model.data.NewsDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsDetailModule_ProvideNewsDetailModelFactory implements Factory<NewsDetailContract.Model> {
  private final NewsDetailModule module;

  private final Provider<NewsDetailModel> modelProvider;

  public NewsDetailModule_ProvideNewsDetailModelFactory(
      NewsDetailModule module, Provider<NewsDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public NewsDetailContract.Model get() {
    return Preconditions.checkNotNull(
            module.provideNewsDetailModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewsDetailModule_ProvideNewsDetailModelFactory create(
      NewsDetailModule module, Provider<NewsDetailModel> modelProvider) {
    return new NewsDetailModule_ProvideNewsDetailModelFactory(module, modelProvider);
  }

  /**
   * Does the same checked call as get() but takes the NewsDetailModel as a parameter instead of
   * asking a Provider.
   */
  public static NewsDetailContract.Model proxyProvideNewsDetailModel(
      NewsDetailModule instance, NewsDetailModel model) {
    return Preconditions.checkNotNull(
            instance.provideNewsDetailModel(model),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
