/*
 * Fills the presenter field of a LiveChatListFragment. Each injectMembers call takes one value
 * from the provider given at construction or through create. It stores that value through
 * HBaseFragment_MembersInjector, because the mPresenter field sits on the HBaseFragment base.
 */
package com.dravator.live.mvp.ui.fragment;

import com.dravator.live.mvp.presenter.LiveChatListPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveChatListFragment_MembersInjector implements MembersInjector<LiveChatListFragment> {
  private final Provider<LiveChatListPresenter> mPresenterProvider;

  public LiveChatListFragment_MembersInjector(Provider<LiveChatListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LiveChatListFragment> create(
      Provider<LiveChatListPresenter> mPresenterProvider) {
    return new LiveChatListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LiveChatListFragment instance) {
    // The provider is queried on every call, so injecting twice may set a different presenter,
    // depending on the provider.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
