/*
 * Injects FindPasswordActivity's presenter by delegating to the member injectors of its
 * HBaseActivity and BaseActivity bases, each taking a presenter from the same provider.
 */
package com.dravator.user.mvp.ui.common.activity;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.user.mvp.presenter.FindPasswordPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindPasswordActivity_MembersInjector implements MembersInjector<FindPasswordActivity> {
  private final Provider<FindPasswordPresenter> mPresenterProvider;

  public FindPasswordActivity_MembersInjector(Provider<FindPasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FindPasswordActivity> create(
      Provider<FindPasswordPresenter> mPresenterProvider) {
    return new FindPasswordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FindPasswordActivity instance) {
    // The provider is asked twice, once per base injector, so whether both bases receive one
    // presenter or two depends on its scoping.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
