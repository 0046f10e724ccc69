/*
 * Hands the view held by a SearchWordModule to Dagger as a Factory; get() and the static proxy
 * both ask the module for its view and reject null.
 */
package com.dravator.main.di.module;

import com.dravator.main.mvp.contract.SearchWordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public  final class SearchWordModule_ProvideSearchWordViewFactory implements Factory<SearchWordContract.View> {
  private final SearchWordModule module;

  public SearchWordModule_ProvideSearchWordViewFactory(SearchWordModule module) {
    this.module = module;
  }

  @Override
  public SearchWordContract.View get() {
    // Nothing is cached here: each call asks the module again, and a null view throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSearchWordView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static  SearchWordModule_ProvideSearchWordViewFactory create(SearchWordModule module) {
    return new SearchWordModule_ProvideSearchWordViewFactory(module);
  }

  public static SearchWordContract.View proxyProvideSearchWordView(SearchWordModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSearchWordView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
