/*
 * Sets a CUserCenterFragment's presenter from the supplied provider when the fragment is injected;
 * create and the constructor only store the provider.
 */
package com.dravator.user.mvp.ui.center;

import com.dravator.user.mvp.presenter.UserCenterPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CUserCenterFragment_MembersInjector implements MembersInjector<CUserCenterFragment> {
  private final Provider<UserCenterPresenter> mPresenterProvider;

  public CUserCenterFragment_MembersInjector(Provider<UserCenterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CUserCenterFragment> create(
      Provider<UserCenterPresenter> mPresenterProvider) {
    return new CUserCenterFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CUserCenterFragment instance) {
    // Asks the provider for a presenter on each injection and assigns it through the base
    // fragment's injector, which sets mPresenter.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
