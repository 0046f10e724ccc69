/*
 * Gives a CUpdatePasswordActivity its presenter after Dagger creates it: injectMembers writes a
 * presenter into the mPresenter field through the injectors of four base classes in its hierarchy.
 * Each write calls mPresenterProvider.get() on its own. Whether all four fields hold one instance
 * therefore depends on how the provider is scoped.
 */
package com.dravator.user.mvp.ui.center;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.user.mvp.presenter.UpdatePasswordPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CUpdatePasswordActivity_MembersInjector implements MembersInjector<CUpdatePasswordActivity> {
  private final Provider<UpdatePasswordPresenter> mPresenterProvider;

  public CUpdatePasswordActivity_MembersInjector(Provider<UpdatePasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<CUpdatePasswordActivity> create(
      Provider<UpdatePasswordPresenter> mPresenterProvider) {
    return new CUpdatePasswordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CUpdatePasswordActivity instance) {
    // Runs from HBaseActivity up to BaseTitleActivity, with one provider call on each line.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
