/*
 * Injects an HBaseTitleFragment: each injectMembers call takes one presenter from the provider and
 * passes it to the base fragment injector.
 */
package com.dravator.xinhuasdk.base.fragment;

import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * HBaseTitleFragment declares no injected field of its own; only HBaseFragment's presenter is set.
 */
public final class HBaseTitleFragment_MembersInjector<P extends IPresenter> implements MembersInjector<HBaseTitleFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public HBaseTitleFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<HBaseTitleFragment<P>> create(Provider<P> mPresenterProvider) {
    return new HBaseTitleFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(HBaseTitleFragment<P> instance) {
    // Reuses HBaseFragment_MembersInjector.injectMPresenter, since the only injected field is the
    // one inherited from HBaseFragment.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
