/*
 * Sets the presenter on a list activity by writing each presenter field along its class chain,
 * from the root base class down to this one.
 */
package com.dravator.base.base;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRecyclerViewActivity_MembersInjector<P extends IPresenter> implements MembersInjector<BaseRecyclerViewActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseRecyclerViewActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseRecyclerViewActivity<P>> create(Provider<P> mPresenterProvider) {
    return new BaseRecyclerViewActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseRecyclerViewActivity<P> instance) {
    // Each line calls get() again, so an unscoped provider may put a different presenter instance
    // into each field.
    HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseImmersiveActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(BaseRecyclerViewActivity<P> instance,
      P mPresenter) {
    // Writes only the field declared in BaseRecyclerViewActivity; the superclass fields are set by
    // their own injectors above.
    instance.mPresenter = mPresenter;
  }
}
