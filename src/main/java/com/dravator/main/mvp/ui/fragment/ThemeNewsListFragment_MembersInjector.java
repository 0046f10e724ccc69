/*
 * Sets the fragment's presenter field through each of five base-class injectors, taking every
 * value from one Provider.
 */
package com.dravator.main.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.base.fragment.BaseVideoPlayListFragment_MembersInjector;
import com.dravator.main.mvp.presenter.ThemeNewsListPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemeNewsListFragment_MembersInjector implements MembersInjector<ThemeNewsListFragment> {
  private final Provider<ThemeNewsListPresenter> mPresenterProvider;

  public ThemeNewsListFragment_MembersInjector(Provider<ThemeNewsListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Keeps the provider without calling it, so presenters are created only when injectMembers runs.
   */
  public static MembersInjector<ThemeNewsListFragment> create(
      Provider<ThemeNewsListPresenter> mPresenterProvider) {
    return new ThemeNewsListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ThemeNewsListFragment instance) {
    // Each call asks mPresenterProvider.get() separately. If the provider is not scoped, each
    // base-class field can receive a different presenter instance.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseVideoPlayListFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
