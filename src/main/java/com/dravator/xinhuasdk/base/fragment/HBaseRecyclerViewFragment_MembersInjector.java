/*
 * Injects an HBaseRecyclerViewFragment by asking the provider for one presenter per instance. The
 * presenter goes to HBaseFragment_MembersInjector.injectMPresenter, which sets the field the
 * fragment inherits.
 */
package com.dravator.xinhuasdk.base.fragment;

import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * HBaseRecyclerViewFragment declares no injected field of its own; only HBaseFragment's presenter
 * is set.
 */
public final class HBaseRecyclerViewFragment_MembersInjector<P extends IPresenter> implements MembersInjector<HBaseRecyclerViewFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public HBaseRecyclerViewFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<HBaseRecyclerViewFragment<P>> create(Provider<P> mPresenterProvider) {
    return new HBaseRecyclerViewFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(HBaseRecyclerViewFragment<P> instance) {
    // The fragment can be passed here because it is an HBaseFragment with the same presenter type.
    // Routing through the base injector keeps the field write in one place.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
