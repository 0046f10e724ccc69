/*
 * Dagger members injector for CollectNewsListFragment. It holds a CollectNewsListPresenter
 * provider, and injectMembers writes a presenter into the presenter field of each of the five
 * base-class layers.
 */
package com.dravator.main.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.base.fragment.BaseVideoPlayListFragment_MembersInjector;
import com.dravator.main.mvp.presenter.CollectNewsListPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectNewsListFragment_MembersInjector implements MembersInjector<CollectNewsListFragment> {
  private final Provider<CollectNewsListPresenter> mPresenterProvider;

  public CollectNewsListFragment_MembersInjector(
      Provider<CollectNewsListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CollectNewsListFragment> create(
      Provider<CollectNewsListPresenter> mPresenterProvider) {
    return new CollectNewsListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CollectNewsListFragment instance) {
    // Each layer gets its own get call. Whether they share one instance depends on how the
    // provider is scoped.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseVideoPlayListFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
