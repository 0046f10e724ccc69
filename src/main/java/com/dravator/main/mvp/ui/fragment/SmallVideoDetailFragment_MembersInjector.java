/*
 * Dagger members injector for the fragment: injectMembers obtains a presenter from the provider
 * and sets it through both base-class injectors, HBaseFragment's first and then BaseFragment's.
 */
package com.dravator.main.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.main.mvp.presenter.SmallVideoDetailPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmallVideoDetailFragment_MembersInjector implements MembersInjector<SmallVideoDetailFragment> {
  private final Provider<SmallVideoDetailPresenter> mPresenterProvider;

  public SmallVideoDetailFragment_MembersInjector(
      Provider<SmallVideoDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SmallVideoDetailFragment> create(
      Provider<SmallVideoDetailPresenter> mPresenterProvider) {
    return new SmallVideoDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SmallVideoDetailFragment instance) {
    // get is called once per base class, so an unscoped binding may give the two fields separate
    // presenter instances.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
