/*
 * Fills an HBaseFragment's presenter from a provider. injectMembers gets one presenter per
 * fragment and writes it through the static injectMPresenter, which other classes can also call
 * with a presenter they already hold.
 */
package com.dravator.xinhuasdk.base.fragment;

import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field declared in HBaseFragment.
 */
public final class HBaseFragment_MembersInjector<P extends IPresenter> implements MembersInjector<HBaseFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public HBaseFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<HBaseFragment<P>> create(Provider<P> mPresenterProvider) {
    return new HBaseFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(HBaseFragment<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(HBaseFragment<P> instance, P mPresenter) {
    // The injectors of the title and recycler fragments call this method too, so the field write
    // for all three classes happens only here.
    instance.mPresenter = mPresenter;
  }
}
