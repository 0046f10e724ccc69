/*
 * Puts a NewsHistoryListPresenter into HistoryNewsListFragment by passing it to the presenter
 * injector of each base class in its hierarchy, one after another.
 */
package com.dravator.main.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.base.fragment.BaseVideoPlayListFragment_MembersInjector;
import com.dravator.main.mvp.presenter.NewsHistoryListPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryNewsListFragment_MembersInjector implements MembersInjector<HistoryNewsListFragment> {
  /**
   * Supplies the presenter; injectMembers calls it once for each base-class injector.
   */
  private final Provider<NewsHistoryListPresenter> mPresenterProvider;

  public HistoryNewsListFragment_MembersInjector(Provider<NewsHistoryListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryNewsListFragment> create(
      Provider<NewsHistoryListPresenter> mPresenterProvider) {
    return new HistoryNewsListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryNewsListFragment instance) {
    // get() is called separately for each injector, so whether all five receive the same instance
    // depends on the provider's scope.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseVideoPlayListFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
