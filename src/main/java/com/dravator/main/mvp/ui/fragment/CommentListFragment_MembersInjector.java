/*
 * Sets the presenter on a CommentListFragment through Dagger's MembersInjector interface, writing
 * it into the presenter field that each of four classes in its hierarchy declares. It keeps only
 * the provider and calls it when injectMembers runs.
 */
package com.dravator.main.mvp.ui.fragment;

import com.dravator.base.base.BaseFragment_MembersInjector;
import com.dravator.base.base.BaseRecyclerViewFragment_MembersInjector;
import com.dravator.base.base.BaseTitleFragment_MembersInjector;
import com.dravator.main.mvp.presenter.CommentListPresenter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentListFragment_MembersInjector implements MembersInjector<CommentListFragment> {
  private final Provider<CommentListPresenter> mPresenterProvider;

  public CommentListFragment_MembersInjector(Provider<CommentListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory; like the constructor, it only stores the provider and fetches nothing yet.
   */
  public static MembersInjector<CommentListFragment> create(
      Provider<CommentListPresenter> mPresenterProvider) {
    return new CommentListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommentListFragment instance) {
    // Each of these four lines calls get() separately, so the fields hold one shared presenter
    // only if the provider returns the same object each time.
    HBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseTitleFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
