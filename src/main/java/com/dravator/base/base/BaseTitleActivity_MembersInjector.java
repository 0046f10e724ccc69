/*
 * Sets the presenter on a title activity by writing each presenter field along its class chain,
 * from the root base class down to this one.
 */
package com.dravator.base.base;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseTitleActivity_MembersInjector<P extends IPresenter> implements MembersInjector<BaseTitleActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseTitleActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseTitleActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseTitleActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseTitleActivity<P> instance) {
    // get() is called once per field, so an unscoped provider may give each field its own
    // instance.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(BaseTitleActivity<P> instance,
      P mPresenter) {
    // Writes only the public field declared in BaseTitleActivity.
    instance.mPresenter = mPresenter;
  }
}
