/*
 * Dagger member injector that writes the presenter into the fragment's mPresenter field through
 * the injector of each of its four base fragment classes. It keeps only the presenter provider it
 * was created with, and injectMembers pulls from that provider once for each field.
 */
package com.dravator.main.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.main.mvp.presenter.AppointmentListPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentListFragment_MembersInjector implements MembersInjector<AppointmentListFragment> {
  private final Provider<AppointmentListPresenter> mPresenterProvider;

  public AppointmentListFragment_MembersInjector(Provider<AppointmentListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppointmentListFragment> create(
      Provider<AppointmentListPresenter> mPresenterProvider) {
    return new AppointmentListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppointmentListFragment instance) {
    // get() is called separately for each of the four fields, so whether they end up holding one
    // presenter or several depends on how the provider is scoped.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
