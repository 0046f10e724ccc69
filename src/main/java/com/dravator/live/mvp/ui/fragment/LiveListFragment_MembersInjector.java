/*
 * Fills the presenter field of a LiveListFragment with a LiveListPresenter from the held provider.
 * The presenter is handed to the presenter-injection helpers of four base fragment classes in the
 * fragment's hierarchy.
 */
package com.dravator.live.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.live.mvp.presenter.LiveListPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveListFragment_MembersInjector implements MembersInjector<LiveListFragment> {
  private final Provider<LiveListPresenter> mPresenterProvider;

  public LiveListFragment_MembersInjector(Provider<LiveListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that only wraps the provider; nothing is resolved until injectMembers.
   */
  public static MembersInjector<LiveListFragment> create(
      Provider<LiveListPresenter> mPresenterProvider) {
    return new LiveListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LiveListFragment instance) {
    // Each helper triggers its own provider.get() call, so whether the four fields share one
    // presenter depends on the provider's scoping.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
