/*
 * Sets the presenter on a DynamicFragment through Dagger's MembersInjector interface, writing it
 * into the presenter field declared by each of two base classes.
 */
package com.dravator.main.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.main.mvp.presenter.DynamicPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicFragment_MembersInjector implements MembersInjector<DynamicFragment> {
  private final Provider<DynamicPresenter> mPresenterProvider;

  public DynamicFragment_MembersInjector(Provider<DynamicPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DynamicFragment> create(
      Provider<DynamicPresenter> mPresenterProvider) {
    return new DynamicFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DynamicFragment instance) {
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // The provider is called once per field, so both fields hold one presenter only if the
    // provider returns the same object.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
