/*
 * Dagger members injector that fills SearchWordFragment's presenter: injectMembers takes a
 * SearchWordPresenter from the provider and stores it through
 * HBaseFragment_MembersInjector.injectMPresenter.
 */
package com.dravator.main.mvp.search.fragment;

import com.dravator.main.mvp.presenter.SearchWordPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchWordFragment_MembersInjector implements MembersInjector<SearchWordFragment> {
  private final Provider<SearchWordPresenter> mPresenterProvider;

  public SearchWordFragment_MembersInjector(Provider<SearchWordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchWordFragment> create(
      Provider<SearchWordPresenter> mPresenterProvider) {
    return new SearchWordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchWordFragment instance) {
    // A fresh get() runs per injection, so whether fragments share a presenter depends on the
    // provider's scope.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
