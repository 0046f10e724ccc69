package com.dravator.base.base;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a BaseTitleFragment and of its two base fragment classes from one
 * Provider. injectMembers asks the provider once per field, so the three fields hold the same
 * presenter only if the provider returns a shared instance. This class's own field is written
 * last.
 */
public final class BaseTitleFragment_MembersInjector<P extends IPresenter> implements MembersInjector<BaseTitleFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseTitleFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseTitleFragment<P>> create(Provider<P> mPresenterProvider) {
    return new BaseTitleFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseTitleFragment<P> instance) {
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(BaseTitleFragment<P> instance,
      P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
