/*
 * Dagger members injector that fills the mPresenter field at every level of the BasePushActivity
 * hierarchy from one Provider. It writes HBaseActivity, BaseActivity, BaseImmersiveActivity and
 * BaseTitleActivity fields in that order, then this class's own.
 */
package com.dravator.base.base;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BasePushActivity_MembersInjector<P extends IPresenter> implements MembersInjector<BasePushActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public BasePushActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BasePushActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new BasePushActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BasePushActivity<P> instance) {
    // Five separate get() calls are made, so the fields share one presenter only if the provider
    // returns the same instance each time.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(BasePushActivity<P> instance,
      P mPresenter) {
    // Writes only the field that BasePushActivity declares; the superclass fields are written by
    // the calls above.
    instance.mPresenter = mPresenter;
  }
}
