/*
 * Fills an HBaseActivity's presenter from a provider. Each injectMembers call asks the provider
 * for one presenter and writes it through injectMPresenter. That method is static, so a caller
 * that already holds a presenter can set it without an injector.
 */
package com.dravator.xinhuasdk.base.activity;

import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field declared in HBaseActivity.
 */
public final class HBaseActivity_MembersInjector<P extends IPresenter> implements MembersInjector<HBaseActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public HBaseActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<HBaseActivity<P>> create(Provider<P> mPresenterProvider) {
    return new HBaseActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(HBaseActivity<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(HBaseActivity<P> instance, P mPresenter) {
    // This is a direct field write, so the activity's mPresenter cannot be private and must stay
    // reachable from this package.
    instance.mPresenter = mPresenter;
  }
}
