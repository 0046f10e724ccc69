/*
 * Exposes the View held by a NewsDetailModule as a Dagger Factory; get() and the static proxy read
 * it through provideNewsDetailView and throw NullPointerException when it is null.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.NewsDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsDetailModule_ProvideNewsDetailViewFactory implements Factory<NewsDetailContract.View> {
  private final NewsDetailModule module;

  public NewsDetailModule_ProvideNewsDetailViewFactory(NewsDetailModule module) {
    this.module = module;
  }

  @Override
  public NewsDetailContract.View get() {
    return Preconditions.checkNotNull(
            module.provideNewsDetailView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor; the factory keeps the module, so later get() calls see
   * that module's view.
   */
  public static NewsDetailModule_ProvideNewsDetailViewFactory create(NewsDetailModule module) {
    return new NewsDetailModule_ProvideNewsDetailViewFactory(module);
  }

  public static NewsDetailContract.View proxyProvideNewsDetailView(NewsDetailModule instance) {
    return Preconditions.checkNotNull(
            instance.provideNewsDetailView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
