/*
 * Fills the presenter fields of a LiveDetailFragment. Its hierarchy has two injectable mPresenter
 * fields, one on the HBaseFragment base and one on the BaseFragment base, and injectMembers writes
 * both. The provider is supplied through the constructor or through create.
 */
package com.dravator.live.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.live.mvp.presenter.LiveDetailPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveDetailFragment_MembersInjector implements MembersInjector<LiveDetailFragment> {
  private final Provider<LiveDetailPresenter> mPresenterProvider;

  public LiveDetailFragment_MembersInjector(Provider<LiveDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LiveDetailFragment> create(
      Provider<LiveDetailPresenter> mPresenterProvider) {
    return new LiveDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LiveDetailFragment instance) {
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // get() is called once for each field. The two fields hold the same presenter only if the
    // provider returns the same object on both calls.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
