/*
 * Fills the presenter field of a LiveReportListFragment with a presenter from the held provider.
 * Unlike the list fragments' injectors, it passes the presenter only to the HBaseFragment helper.
 */
package com.dravator.live.mvp.ui.fragment;

import com.dravator.live.mvp.presenter.LiveReportListPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveReportListFragment_MembersInjector implements MembersInjector<LiveReportListFragment> {
  private final Provider<LiveReportListPresenter> mPresenterProvider;

  public LiveReportListFragment_MembersInjector(
      Provider<LiveReportListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that only wraps the provider; the presenter is fetched later in injectMembers.
   */
  public static MembersInjector<LiveReportListFragment> create(
      Provider<LiveReportListPresenter> mPresenterProvider) {
    return new LiveReportListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LiveReportListFragment instance) {
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
