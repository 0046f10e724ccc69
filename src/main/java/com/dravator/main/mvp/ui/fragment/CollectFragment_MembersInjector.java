/*
 * Dagger members injector that gives CollectFragment its CollectPresenter, taking a value from the
 * provider on each injectMembers call.
 */
package com.dravator.main.mvp.ui.fragment;

import com.dravator.main.mvp.presenter.CollectPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectFragment_MembersInjector implements MembersInjector<CollectFragment> {
  private final Provider<CollectPresenter> mPresenterProvider;

  public CollectFragment_MembersInjector(Provider<CollectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CollectFragment> create(
      Provider<CollectPresenter> mPresenterProvider) {
    return new CollectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CollectFragment instance) {
    // For this fragment, only the HBaseFragment layer receives the presenter.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
