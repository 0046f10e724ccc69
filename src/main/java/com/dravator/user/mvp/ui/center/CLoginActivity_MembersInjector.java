/*
 * Dagger injects CLoginActivity through this class. It holds the LoginPresenter provider, and
 * injectMembers passes a presenter to the injectMPresenter setter of each base activity class in
 * turn, from HBaseActivity to BaseTitleActivity.
 */
package com.dravator.user.mvp.ui.center;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.user.mvp.presenter.LoginPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CLoginActivity_MembersInjector implements MembersInjector<CLoginActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public CLoginActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CLoginActivity> create(Provider<LoginPresenter> mPresenterProvider) {
    return new CLoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CLoginActivity instance) {
    // get() is called once per setter, so whether all four setters receive one instance depends on
    // the provider's scope.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
