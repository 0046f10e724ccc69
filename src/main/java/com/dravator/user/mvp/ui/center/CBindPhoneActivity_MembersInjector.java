/*
 * Supplies the activity's presenter through a Provider and sets it through the injector of each
 * base activity class in turn, from HBaseActivity up to BaseTitleActivity. The Dagger component
 * built in setupActivityComponent uses this class to inject the activity.
 */
package com.dravator.user.mvp.ui.center;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.user.mvp.presenter.BindPhonePresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CBindPhoneActivity_MembersInjector implements MembersInjector<CBindPhoneActivity> {
  private final Provider<BindPhonePresenter> mPresenterProvider;

  public CBindPhoneActivity_MembersInjector(Provider<BindPhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CBindPhoneActivity> create(
      Provider<BindPhonePresenter> mPresenterProvider) {
    return new CBindPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CBindPhoneActivity instance) {
    // Provider.get() is called once per base-class injector, so whether all four receive the same
    // presenter instance depends on how the provider is scoped.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
