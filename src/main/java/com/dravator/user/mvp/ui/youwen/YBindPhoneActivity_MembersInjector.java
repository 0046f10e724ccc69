/*
 * Dagger members injector that sets the activity's presenter by calling, in turn, the injector of
 * each superclass level, each with its own provider.get() result.
 */
package com.dravator.user.mvp.ui.youwen;

import com.dravator.base.base.BaseActivity_MembersInjector;
import com.dravator.base.base.BaseImmersiveActivity_MembersInjector;
import com.dravator.base.base.BaseTitleActivity_MembersInjector;
import com.dravator.user.mvp.presenter.BindPhonePresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YBindPhoneActivity_MembersInjector implements MembersInjector<YBindPhoneActivity> {
  private final Provider<BindPhonePresenter> mPresenterProvider;

  public YBindPhoneActivity_MembersInjector(Provider<BindPhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<YBindPhoneActivity> create(
      Provider<BindPhonePresenter> mPresenterProvider) {
    return new YBindPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(YBindPhoneActivity instance) {
    // get() is called once per level. Whether the four calls return one instance depends on how
    // the provider is scoped.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
