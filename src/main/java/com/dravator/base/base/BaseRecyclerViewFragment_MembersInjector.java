/*
 * Sets the presenter on a list fragment by writing each presenter field along its class chain,
 * from the root base class down to this one.
 */
package com.dravator.base.base;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRecyclerViewFragment_MembersInjector<P extends IPresenter> implements
    MembersInjector<BaseRecyclerViewFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseRecyclerViewFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseRecyclerViewFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseRecyclerViewFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseRecyclerViewFragment<P> instance) {
    // Each line calls get() again, so an unscoped provider may put a different presenter instance
    // into each field.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(BaseRecyclerViewFragment<P> instance,
      P mPresenter) {
    // Writes only the field declared in BaseRecyclerViewFragment; the superclass fields are set by
    // their own injectors above.
    instance.mPresenter = mPresenter;
  }
}
