/*
 * Dagger member injector for the security screen. injectMembers hands a presenter from the
 * provider to each of the four base-class injectors. It calls get() separately for each, so
 * whether they all receive the same instance depends on how the provider is scoped.
 */
package com.dravator.user.mvp.ui.common.activity;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.user.mvp.presenter.SecurityPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurityActivity_MembersInjector implements MembersInjector<SecurityActivity> {
  private final Provider<SecurityPresenter> mPresenterProvider;

  public SecurityActivity_MembersInjector(Provider<SecurityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SecurityActivity> create(
      Provider<SecurityPresenter> mPresenterProvider) {
    return new SecurityActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SecurityActivity instance) {
    // Each base class injector is given its own get() result, in order from the top base class
    // down.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
