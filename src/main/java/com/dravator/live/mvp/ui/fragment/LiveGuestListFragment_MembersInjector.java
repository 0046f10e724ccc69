/*
 * Fills the presenter field of a LiveGuestListFragment with a LiveGuestListPresenter taken from
 * the held provider. injectMembers passes a presenter to the presenter-injection helpers of four
 * base fragment classes in the fragment's hierarchy.
 */
package com.dravator.live.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.live.mvp.presenter.LiveGuestListPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveGuestListFragment_MembersInjector implements MembersInjector<LiveGuestListFragment> {
  private final Provider<LiveGuestListPresenter> mPresenterProvider;

  public LiveGuestListFragment_MembersInjector(Provider<LiveGuestListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that only wraps the given provider; no presenter is fetched until injectMembers
   * runs.
   */
  public static MembersInjector<LiveGuestListFragment> create(
      Provider<LiveGuestListPresenter> mPresenterProvider) {
    return new LiveGuestListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LiveGuestListFragment instance) {
    // The provider is called once per helper, so whether all four fields receive the same
    // presenter depends on how the provider is scoped.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
